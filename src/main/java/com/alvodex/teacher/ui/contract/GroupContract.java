package com.alvodex.teacher.ui.contract;

import cn.alvodex.teacher.model.BookCatalog;
import cn.alvodex.teacher.model.ClassItem;
import cn.alvodex.teacher.model.Grade;
import cn.alvodex.teacher.ui.commons.ErrorView;

import com.alvodex.teacher.model.ClassCompletion;
import com.alvodex.teacher.model.StudentAchievement;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Pairs the group screen's view callbacks with the presenter that loads, creates and updates class
 * groups.
 */
public interface GroupContract {

    /**
     * 群组契约
     */
    interface GroupView extends ErrorView {

        void showLoading();

        void onCompletionLoaded(ClassCompletion completion);

        void showStudentInfo(StudentAchievement student);

        void setStudents(ArrayList<ClassItem> students);

        /**
         * 展示不同的群组
         */
        void setClassList(ArrayList<Grade> classList);

        /**
         * Gets the day to send the homework for (the server's today, else the device's date).
         */
        void sendToStudents(String message);

        /**
         * Gets the recommend result message, once the homework has been sent.
         */
        void publishCourse(String message);
    }

    /**
     * 群组presenter
     */
    interface GroupPresenter {
        /**
         * 拉取今天的日期（服务器时间）
         */
        void loadToday();

        /**
         * 埋点
         * @param courseID 课程id
         * @param courseName 课程名称
         * @param bookCatalog 课本
         * @param isCourse 是否是课程推荐
         */
        void trackRecommend(String courseID, String courseName, BookCatalog bookCatalog, boolean isCourse);

        void markGradeSelected(ArrayList<ClassItem> grades, String id);

        void showClassList(List<? extends ClassItem> grades);

        /**
         * Returns a stream instead of pushing to the view, so each caller decides when to
         * subscribe and what to do with the items.
         */
        Observable<List<ClassItem>> loadClasses();

        void recommendHomework(List<Long> groupID, String courseId, String date);

        /**
         * classId is an int here, while loadStudentAchievement takes a long studentId, so the two
         * ids are not interchangeable.
         */
        void loadClassCompletion(int classId, String lessonID);

        void loadStudentAchievement(long studentId, String lessonID);

        void clearSubscriptions();
    }
}
