package cn.alvodex.teacher.ui.view;

import cn.alvodex.teacher.model.BookCatalog;
import cn.alvodex.teacher.model.BookInfo;
import cn.alvodex.teacher.model.CourseUpdateState;
import cn.alvodex.teacher.ui.commons.CommonView;

/**
 * Course screen contract; unlike most views here it extends CommonView, not ErrorView.
 */
public interface CourseView extends CommonView {
    void showLoading(boolean is);

    void showBookInfo(BookInfo course);


    void showUpdateState(CourseUpdateState state,BookCatalog bookCatalog);

    void onRefresh();


}
