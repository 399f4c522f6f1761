package com.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

import com.alvodex.teacher.model.HomeworkSchedules;

import java.util.List;

/**
 * Has both showItems and appendItems for HomeworkSchedules lists, plus the empty state, the server's today and the delete/release results.
 */
public interface ProgressListView extends ErrorView {

    void showItems(List<HomeworkSchedules> items);

    void appendItems(List<HomeworkSchedules> content);

    void showCurrentTime(String currentTime);

    void showEmptyState();

    void onDeleteSuccess();

    void onReleaseSuccess();
}
