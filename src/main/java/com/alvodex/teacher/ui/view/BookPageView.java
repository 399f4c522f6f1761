/*
 * Extends BookView: showPage pairs an int catalog filter with Lesson items, and showBooks gets
 * titles and books as separate lists. Position and selected-value setters are added too.
 */
package com.alvodex.teacher.ui.view;

import cn.alvodex.teacher.model.BasePreferenceModel;
import cn.alvodex.teacher.model.BookItem;

import com.alvodex.teacher.model.Lesson;

import java.util.List;

public interface BookPageView extends BookView{

    void showPage(int filterCatalogId, List<Lesson> books);

    void showItems(List<Lesson> items);

    void showBooks(List<BookItem> titles, List<BasePreferenceModel> books);

    void showPosition(int position);

    void setSelectedBookValue(String bookValue);
}
