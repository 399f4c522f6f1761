/*
 * Declares the bookshelf operations that BookshelfPresenter implements: loading the catalog from a
 * cached file or the network, refreshing it, and showing one course.
 */
package cn.alvodex.teacher.ui.contract;

import cn.alvodex.teacher.model.BookCatalog;

public interface BookshelfView {
    void showCourse(BookCatalog course);

    void loadBook(String url, String path);

    void loadBookOrDefault(String url, String path, boolean isDefault);

    void loadLocalBook(String url, String path);

    void refresh();
}
