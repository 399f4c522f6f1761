package com.alvodex.teacher.ui.presenter;

import com.alvodex.teacher.model.BookCatalog;

/**
 *
 * 教材目录
 *
 */
public interface BookCatalogPresenter{
    /**
     * 获取选择之前选定的班级
     */
    void loadingClassList();

    /**
     * 加载数据-通过网络
     * @param gradeId
     * @param bookId
     */
    void loadingBookCatalog(String gradeId, String bookId);

    /**
     * 加载数据-通过网络
     * @param gradeId
     * @param bookId
     * @param shouldClearOldBookCatalog 是否清空原来的数据
     */
    void loadingBookCatalogByNet(String gradeId, String bookId, boolean shouldClearOldBookCatalog);

    /**
     * 加载数据-通过本地
     * @param bookId
     * @param gradeId
     */
    void loadingBookCatalogByLocal(String bookId, String gradeId);

    /**
     * Takes a whole BookCatalog entry rather than separate ids, unlike the loading methods above.
     */
    void checkBookcatalogService(BookCatalog bookCatalog);
}
