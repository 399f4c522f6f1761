/*
 * Contract for the class screen: class info, members by class id, students without a class, and
 * file sending.
 */
package com.alvodex.teacher.ui.presenter;

/**
 * 文件描述：班级
 */
public interface ClassPresenter {

    void loadingStudentsWithoutClassByNet();

    void sendFile(String filePath, String fileName);

    /**
     * 获取班级信息
     */
    void updateClassInfo();

    /**
     * 网络请求成员信息
     * @param classId
     */
    void updateClassMemberInfo(int classId);
}
