/*
 * Stores a BaseListView and an EmptyRemote given by the caller. The shown code adds no behaviour
 * beyond keeping them, and the rest comes from BaseRepository.
 */
package com.alvodex.teacher.ui.presenter2;

import cn.alvodex.teacher.ui.commons.BaseRepository;

import com.alvodex.teacher.api.homework.EmptyRemote;
import com.alvodex.teacher.ui.presenter.EmptyView;
import com.alvodex.teacher.ui.view.BaseListView;

public class GroupPresenter extends BaseRepository implements EmptyView {

    BaseListView view;
    EmptyRemote repository;

    public GroupPresenter(BaseListView view, EmptyRemote repository) {
        this.view = view;
        this.repository = repository;
    }
}
