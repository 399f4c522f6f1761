package com.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

import com.alvodex.teacher.model.HomeworkSchedules;

import java.util.List;

/**
 * Has both showItems and appendItems for HomeworkSchedules lists, plus empty and loading states.
 */
public interface ProgressListView extends ErrorView {

    void showItems(List<HomeworkSchedules> items);

    void appendItems(List<HomeworkSchedules> content);

    void showMessage7(String message);

    void showEmptyState();

    void showLoading();

    void hideLoading();
}
