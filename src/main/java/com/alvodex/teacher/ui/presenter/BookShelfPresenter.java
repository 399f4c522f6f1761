package com.alvodex.teacher.ui.presenter;

/**
 * 书架
 */
public interface BookShelfPresenter {
    /**
     * 加载书架的数据-从网络获取
     * @param teacherId 老师Id
     * @param semester 学期
     */
    void loadingBookshelfByNet(long teacherId, String semester, boolean ignoreNull);

    /**
     * 加载书架的数据-从数据库拿出来
     * @param teacherId
     * @param semester
     * @param ignoreNull
     */
    void loadingBookshelfByLocal(long teacherId, String semester, boolean ignoreNull);

    /**
     * 加载书架的数据-从拍照获取
     * @param semester 学期
     */
    void loadingBookshelf(long teacherId, String semester);

    /**
     * 获取老师认证状态
     */
    void getAuthenticationStatus();
}
