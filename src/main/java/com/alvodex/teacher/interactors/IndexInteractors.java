/*
 * Loads the data behind the index screen: the teacher's info, the course catalog list,
 * preferences, classes, students, and whether the teacher is active. Every loader except
 * checkIsActiveTeacher uses RestApiAdapter's Rx Gson instance, so its GsonCallback gets a parsed
 * model or list. Any md5 or etag string a caller passes is forwarded unchanged along with the
 * current token.
 */
package com.alvodex.teacher.interactors;

import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.XsonCallback;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.database.model.TeacherInfo;
import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.http.RestApiAdapter;
import com.alvodex.teacher.model.CourseTypeBean;
import com.alvodex.teacher.model.Grade;
import com.alvodex.teacher.model.Preference;
import com.alvodex.teacher.model.StudentInfo;

import java.util.List;

import retrofit2.Call;

/**
 * IndexFragment
 */
public class IndexInteractors {

    /**
     * 加载教师信息
     * @param callback       监听器
     */
    public void loadingTeacherInfo(final GsonCallback<TeacherInfo> callback) {
        HttpApi httpApi = RestApiAdapter.getRxGsonInstance().create(HttpApi.class);
        // No version string is sent, unlike the other loaders here.
        Call<TeacherInfo> call = httpApi.getTeacherInfo(TeacherApplication.token());
        call.enqueue(callback);
    }

    public void loadingCatalogList(String md5, GsonCallback<List<CourseTypeBean>> callback) {
        HttpApi httpApi = RestApiAdapter.getRxGsonInstance().create(HttpApi.class);
        // md5 is forwarded as given; this method neither computes nor checks it.
        Call<List<CourseTypeBean>> call = httpApi.getCatalogList(md5, TeacherApplication.token());
        call.enqueue(callback);
    }

    /**
     * 加载偏好设置
     * @param callback       监听器
     */
    public void loadingPreference(String md5, final GsonCallback<Preference> callback) {
        HttpApi httpApi = RestApiAdapter.getRxGsonInstance().create(HttpApi.class);
        // Same pattern as loadingCatalogList: the md5 string and the token go out, and a parsed
        // Preference comes back.
        Call<Preference> call = httpApi.getPreferenceSetting(md5, TeacherApplication.token());
        call.enqueue(callback);
    }

    /**
     * 班级信息
     * @param etag: 更新判断标示
     * @param callback
     */
    public void loadingGrade(String etag, GsonCallback<List<Grade>> callback) {
        HttpApi httpApi = RestApiAdapter.getRxGsonInstance().create(HttpApi.class);
        // etag is forwarded unchanged, and the response is parsed into a list of Grade.
        Call<List<Grade>> call = httpApi.getClassList(etag, TeacherApplication.token());
        call.enqueue(callback);
    }

    /**
     * 获取班级学生的基本信息
     * @param etag: 更新判断标示
     * @param classId:班级id
     * @param callback: 回调函数
     */
    public void loadingStudents(String etag, int classId, GsonCallback<List<StudentInfo>> callback) {
        HttpApi httpApi = RestApiAdapter.getRxGsonInstance().create(HttpApi.class);
        // classId is an int here, while the other ids in these interactors are long or String.
        Call<List<StudentInfo>> call = httpApi.getClassMatesInfo(etag, classId, TeacherApplication.token());
        call.enqueue(callback);
    }

    //获取学生的基本信息
    public void loadingStudentsWithoutClass(String etag, GsonCallback<List<StudentInfo>> callback) {
        HttpApi httpApi = RestApiAdapter.getRxGsonInstance().create(HttpApi.class);
        // Same request shape as loadingStudents but with no class id; it calls a separate HttpApi
        // method rather than passing a filter value.
        Call<List<StudentInfo>> call = httpApi.getStudentsWithoutClass(etag, TeacherApplication.token());
        call.enqueue(callback);
    }

    //检查是否为活跃老师
    public void checkIsActiveTeacher(XsonCallback callback) {
        // Uses its own adapter, teacherInstance(), and the stored userID instead of a parameter.
        // The raw result goes to an XsonCallback.
        HttpApi httpApi = RestApiAdapter.teacherInstance().create(HttpApi.class);
        Call<String> call = httpApi.isActiveTeacher(TeacherApplication.userID(), TeacherApplication.token());
        call.enqueue(callback);
    }
}
