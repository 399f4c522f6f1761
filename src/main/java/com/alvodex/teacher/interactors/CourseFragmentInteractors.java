/*
 * Sends the course-session requests for a work order: entering a remote class, starting,
 * finishing, validating, marking absence, reporting errors, creating a group and loading details,
 * plus phone calls to a student. Session requests go through RestApiAdapter's courseDetailInstance
 * and the three call requests through callPhoneInstance. JSON bodies are built by serializing a
 * bean with GsonU and wrapping the result as an application/json RequestBody. Several requests
 * stamp DateHelper.getCurrentTimestamp() when the method runs. Every request carries the current
 * token, and results arrive asynchronously on the caller's StringCallback or XsonCallback.
 */
package com.alvodex.teacher.interactors;

import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.converter.XsonCallback;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.http.RestApiAdapter;
import com.alvodex.teacher.model.CutCourseBean;
import com.alvodex.teacher.model.EnterRemoteBean;
import cn.alvodex.teacher.util.DateHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class CourseFragmentInteractors {

    /**
     * 远程课 ---- 进教室
     * @param teacherId
     * @param type
     * @param work_order_id
     * @param nim_session_id
     * @param stringCallback
     */
    public void enterRemoteCouse(long teacherId, String type, long work_order_id, long nim_session_id, StringCallback stringCallback) {
        HttpApi httpApi = RestApiAdapter.courseDetailInstance().create(HttpApi.class);
        // The ids and the type are packed into an EnterRemoteBean so they travel as one JSON
        // object in the body rather than as separate parameters.
        EnterRemoteBean enterRemoteBean = new EnterRemoteBean(teacherId, type, work_order_id, nim_session_id);

        String content = GsonU.string(enterRemoteBean);
        // OkHttp encodes the string as UTF-8, so the body is the JSON text produced by
        // GsonU.string.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), content);
        Call<String> call = httpApi.enterRemoteCouse(requestBody, TeacherApplication.token());
        call.enqueue(stringCallback);
    }

    /**
     * 完成课程
     * @param work_order_id
     * @param finishType
     * @param stringCallback
     */
    public void finishCourse(long work_order_id, String finishType, StringCallback stringCallback) {
        HttpApi httpApi = RestApiAdapter.courseDetailInstance().create(HttpApi.class);
        // The finish time is the device clock when this method runs, formatted by
        // DateHelper.getCurrentTimestamp(). It is not the time the server receives the request.
        Call<String> call = httpApi.finishCourse(work_order_id, DateHelper.getCurrentTimestamp(), finishType, TeacherApplication.token());
        call.enqueue(stringCallback);
    }

    /**
     * 验证 ---- 刷鱼卡
     * @param work_order_id
     * @param stringCallback
     */
    public void fishCardValidate(long work_order_id, XsonCallback stringCallback) {
        HttpApi httpApi = RestApiAdapter.courseDetailInstance().create(HttpApi.class);
        // Only the work order and the current timestamp are sent; there is no finish type and no
        // body.
        Call<String> call = httpApi.fishCardValidate(work_order_id, DateHelper.getCurrentTimestamp(), TeacherApplication.token());
        call.enqueue(stringCallback);
    }

    /**
     * 缺课
     * @param teacherId
     * @param type
     * @param work_order_id
     * @param stringCallback
     */
    public void sendAbsent(long teacherId, String type, long work_order_id, StringCallback stringCallback) {
        HttpApi httpApi = RestApiAdapter.courseDetailInstance().create(HttpApi.class);

        // Unlike enterRemoteCouse, the bean carries no session id, and the timestamp travels as a
        // separate argument beside the JSON body.
        CutCourseBean cutCourseBean = new CutCourseBean(teacherId, type, work_order_id);

        String content = GsonU.string(cutCourseBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), content);
        Call<String> call = httpApi.sendAbsent(requestBody, DateHelper.getCurrentTimestamp(), TeacherApplication.token());
        call.enqueue(stringCallback);
    }

    /**
     * PUSH 缺课
     * @param workOrderId
     * @param callback
     */
    public void pushStudentCancelCourse(long workOrderId, XsonCallback callback) {
        HttpApi httpApi = RestApiAdapter.courseDetailInstance().create(HttpApi.class);
        // The third argument is fixed to the literal "NORMAL", so callers cannot change it.
        Call<String> call = httpApi.pushStudentCancelCourse(workOrderId, DateHelper.getCurrentTimestamp(), "NORMAL", TeacherApplication.token());
        call.enqueue(callback);
    }

    /**
     * 课程详情
     * @param workOrderId
     * @param callback
     */
    public void loadCourseDetails(long workOrderId, XsonCallback callback) {
        HttpApi httpApi = RestApiAdapter.courseDetailInstance().create(HttpApi.class);
        // No timestamp is sent, and the raw response goes to the XsonCallback.
        Call<String> call = httpApi.getCourseDetails(workOrderId, TeacherApplication.token());
        call.enqueue(callback);
    }

    /**
     *讲课
     * @param work_order_id
     * @param callback
     */
    public void startClass(long work_order_id, XsonCallback callback) {
        HttpApi httpApi = RestApiAdapter.courseDetailInstance().create(HttpApi.class);
        // Stamped with the device time at the moment startClass is called.
        Call<String> call = httpApi.startClass(work_order_id, DateHelper.getCurrentTimestamp(), TeacherApplication.token());
        call.enqueue(callback);
    }

    /**
     * 发送错误报告
     * @param workOrderId
     * @param errorCode
     * @param errorMsg
     * @param callback
     */
    public void sendErrorInfo(long workOrderId, String errorCode, String errorMsg, XsonCallback callback){
        HttpApi httpApi = RestApiAdapter.courseDetailInstance().create(HttpApi.class);
        // errorCode and errorMsg are passed through as given; nothing here limits or formats them.
        Call<String> call = httpApi.sendErrorInfo(workOrderId, errorCode, errorMsg, TeacherApplication.token());
        call.enqueue(callback);
    }


    /**
     * 创建聊天室
     * @param workOrderId
     * @param callback
     */
    public void createGroup(long workOrderId, XsonCallback callback){
        HttpApi httpApi = RestApiAdapter.courseDetailInstance().create(HttpApi.class);
        // Only the work order id and the token are sent.
        Call<String> call = httpApi.createGroup(workOrderId, TeacherApplication.token());
        call.enqueue(callback);
    }

    /**
     * 呼叫学生
     * @param studentID
     * @param workOrderId
     * @param callback
     */
    public void callStudent(String studentID, long workOrderId, XsonCallback callback){
        // The call requests use callPhoneInstance instead of courseDetailInstance, so they go
        // through a different adapter from the session requests above.
        HttpApi httpApi = RestApiAdapter.callPhoneInstance().create(HttpApi.class);
        Call<String> call = httpApi.callStudent(studentID, workOrderId, TeacherApplication.token());
        call.enqueue(callback);
    }

    /**
     * 取消呼叫学生
     * @param callSid
     * @param callback
     */
    public void cancelcallStudent(String callSid, XsonCallback callback){
        HttpApi httpApi = RestApiAdapter.callPhoneInstance().create(HttpApi.class);
        // Takes a callSid string instead of a work order id, the same kind of identifier that
        // checkCallStudentState expects.
        Call<String> call = httpApi.cancelcallStudent(callSid, TeacherApplication.token());
        call.enqueue(callback);
    }

    /**
     * 检查呼叫学生状态
     * @param callSid
     * @param callback
     */
    public void checkCallStudentState(String callSid, XsonCallback callback){
        HttpApi httpApi = RestApiAdapter.callPhoneInstance().create(HttpApi.class);
        // Each invocation sends one status request; any polling has to be done by the caller.
        Call<String> call = httpApi.checkCallStudentState(callSid, TeacherApplication.token());
        call.enqueue(callback);
    }
}
