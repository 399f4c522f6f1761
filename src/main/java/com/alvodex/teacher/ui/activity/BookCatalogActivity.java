/*
 * Uses this app's catalog layout with the catalog behaviour inherited from BBookCatalogActivity.
 * It also picks the activities opened for a course or for unit homework settings.
 */
package com.alvodex.teacher.ui.activity;

import android.os.Bundle;

import cn.alvodex.teacher.model.BookCatalog;
import cn.alvodex.teacher.model.CourseUpdateState;
import cn.alvodex.teacher.ui.activity.BBookCatalogActivity;

import com.alvodex.teacher.R;

public class BookCatalogActivity extends BBookCatalogActivity {

    @Override
    public int getLayoutId() {
        return R.layout.aty_c_book_catalog;
    }

    @Override
    public void openCourse(CourseUpdateState courseState, BookCatalog bookCatalog) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseJson", courseState);
        bundle.putSerializable("bookcatalog", bookCatalog);
        bundle.putString("entry_method", "bookshelf");
        openActivity(CourseCompleteActivity.class,bundle);
    }

    @Override
    protected void openHomeworkSetting(Bundle bundle) {
        openActivity(UnitHomeworkSettingActivity.class,bundle);
    }
}
