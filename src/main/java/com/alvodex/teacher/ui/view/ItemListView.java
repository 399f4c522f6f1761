package com.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

import com.alvodex.teacher.model.DailyRateItem;

import java.util.List;

/**
 * DailyRateItem list view. The empty state has its own callback, separate from showItems.
 */
public interface ItemListView extends ErrorView {

    void showItems(List<DailyRateItem> items);

    void showMessage9(String message);

    void showEmpty();
}
