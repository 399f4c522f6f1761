package com.alvodex.teacher.ui.presenter;

/**
 * 文件描述：在线课评价
 */
public interface CourseEvaluationPresenter {

    /**
     * 提交课程评价
     * @param score 分数
     * @param teacherId 老师Id
     * @param which 哪个老师
     * @param planCourseId 该课程的planCodeId
     * @param studentId 学生Id
     */
    void postEvaluationData(long teacherId, int score, int which, long planCourseId, String studentId);

    /**
     * 提交课程评价-从数据库中提取
     * @param courseId 课程Id
     */
    void getEvaluationData(String courseId);
}
