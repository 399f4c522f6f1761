/*
 * ErrorView plus callbacks for a ClassItem list, a recommendation success message and a subject
 * string shown as title.
 */
package com.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

import com.alvodex.teacher.model.ClassItem;

import java.util.List;

public interface ItemsView extends ErrorView {
    void showItems(List<ClassItem> items);

    void onRecommendSuccess(String message);

    void showTitle(String subject);
}
