package com.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

import com.alvodex.teacher.model.DailyRateItem;

import java.util.List;

/**
 * DailyRateItem list view. The empty state has its own callback, separate from showRateItems.
 */
public interface ItemListView extends ErrorView {

    void showRateItems(List<DailyRateItem> items);

    void onStartDateSelected(String item);

    void showEmpty();
}
