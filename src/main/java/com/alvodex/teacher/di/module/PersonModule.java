/*
 * Dagger module for one screen: it holds the DoneView given at construction and builds its
 * presenter from that view plus a TeacherStatusRequest the graph supplies.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.TeacherStatusRequest;
import com.alvodex.teacher.ui.presenter.ShowView;
import com.alvodex.teacher.ui.presenter2.TeacherAuthPresenter;
import com.alvodex.teacher.ui.view.DoneView;
import dagger.Module;
import dagger.Provides;

@Module
public class PersonModule {

    private DoneView view;

    public PersonModule(DoneView view) {
        this.view = view;
    }

    @Provides
    public DoneView getView() {
        return view;
    }

    /**
     * Unscoped, so every injection builds a new TeacherAuthPresenter.
     */
    @Provides
    public ShowView createPresenter(DoneView view, TeacherStatusRequest model) {
        return new TeacherAuthPresenter(view, model);
    }
}
