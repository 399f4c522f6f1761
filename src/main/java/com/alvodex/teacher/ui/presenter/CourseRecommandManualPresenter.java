package com.alvodex.teacher.ui.presenter;

import com.alvodex.teacher.model.Grade;
import com.alvodex.teacher.model.StudentInfo;

import java.util.List;

/**
 * 保存课程推荐手动点选数据
 *
 */

public interface CourseRecommandManualPresenter {


    /**
     * 通过网络获取学生列表信息
     */
    void getClassmatesList(Grade grade);

    /**
     * 加载数据
     * @param gradeDataList
     * @param studentList
     */
    void loadingData(List<Grade> gradeDataList, List<StudentInfo> studentList);

    /**
     * 推荐课程
     * @param classIds
     * @param studentsIds
     */
    void recommandManual(List<String> classIds, List<String> studentsIds);

    /***
     * 保存推荐课程的日志数据
     * @param lessonId 选择的课程 Id
     * @param gradeId 选择的课程等级id
     * @param classId 选择的班级
     * @param teacherId 老师Id
     * @param studentIds 学生ID列表
     * @param isRecommandAll 是否全选
     */
    void saveRecommendCourseEvent(String lessonId, String gradeId, String classId, String teacherId, List<String> studentIds, boolean isRecommandAll);


}
