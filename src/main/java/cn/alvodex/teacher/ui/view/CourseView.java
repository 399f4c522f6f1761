package cn.alvodex.teacher.ui.view;

import cn.alvodex.teacher.model.BookCatalog;
import cn.alvodex.teacher.model.BookInfo;
import cn.alvodex.teacher.model.CourseUpdateState;
import cn.alvodex.teacher.ui.commons.ItemListView;

/**
 * Course screen contract; unlike most views here it extends the commons ItemListView (class
 * items and classmates), not ErrorView.
 */
public interface CourseView extends ItemListView {
    void showLoading(boolean is);

    void showBookInfo(BookInfo course);


    void showUpdateState(CourseUpdateState state,BookCatalog bookCatalog);

    void onRefresh();


}
