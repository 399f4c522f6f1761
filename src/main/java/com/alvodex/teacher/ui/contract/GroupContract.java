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
        void showClassCompletion(ClassCompletion classCompletion);
        void showStudentAchievement(StudentAchievement studentAchievement);
        void showClassItems(ArrayList<ClassItem> classItems);
        /**
         * 展示不同的群组
         */
        void showGrades(ArrayList<Grade> grades);
        void showMessage(String msg);
        /**
         * Kept apart from showMessage so the view can show warnings and plain messages in
         * different ways.
         */
        void showWarning(String msg);

    }

    /**
     * 群组presenter
     */
    interface GroupPresenter {
        /**
         * 拉取所有的班群
         */
        void loadGroups();

        /**
         * 新建群
         * @param className 群名称
         * @param remark   群备注
         * @param bookInfo 群学习的课本
         * @param isTeacherIsTopLevel 群主是否是最高级别的老师
         */
        void createGroup(String className, String remark, BookCatalog bookInfo, boolean isTeacherIsTopLevel);

        void addClasses(ArrayList<ClassItem> classItems, String ownerEmId);

        void saveClasses(List<? extends ClassItem> classItems);

        /**
         * Returns a stream instead of pushing to the view, so each caller decides when to
         * subscribe and what to do with the items.
         */
        Observable<List<ClassItem>> getClassItems();

        void assignStudents(List<Long> studentIds, String name, String bookInfo);

        /**
         * roomId is an int here, while updateClass takes a long classId, so the two ids are not
         * interchangeable.
         */
        void updateGroup(int roomId, String configValue);
        void updateClass(long classId, String remark);
    }

}
