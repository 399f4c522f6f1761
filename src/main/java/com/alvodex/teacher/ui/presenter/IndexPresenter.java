/*
 * Home-screen contract: checks and loads teacher info, checks online-course eligibility, and loads
 * preferences, grades, class info, ads and the catalog list.
 */
package com.alvodex.teacher.ui.presenter;

/**
 * 首页
 */
public interface IndexPresenter {
    /**
     * 检测老师信息
     */
    void checkTeacherInfo();

    /**
     * 检测老师是否达到在线课标准
     */
    void checkIsActiveTeacher();

    /**
     * 获取首页数据
     */
    void loading();

    /**
     * 加载老师信息
     */
    void loadingTeacherInfo(boolean isClicked);

    void loadingPreferenceData();

    void loadingGrade();

    /**
     * Combined entry point, with the network and local variants declared separately below.
     */
    void loadingCatalogList();

    void loadingCatalogListByNet();

    void loadingCatalogListByLocal();

    void getAdvertisementInfo();

    void loadingClassInfo();


}
