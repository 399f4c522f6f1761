/*
 * Module built around one ItemsView. provideView returns that view, and provideUnitModel creates a
 * new HomeworkRequest on each call. providePresenter builds a RecommendPresenter, exposed as
 * GroupView, from the view and a request. Only the view is state; requests and presenters are
 * always created fresh.
 */
package com.alvodex.teacher.di.module;

import dagger.Module;
import dagger.Provides;

import com.alvodex.teacher.ui.view.ItemsView;
import com.alvodex.teacher.ui.presenter.GroupView;
import com.alvodex.teacher.api.homework.HomeworkRequest;
import com.alvodex.teacher.ui.presenter2.RecommendPresenter;

/**
 *
 * 负责持有一个View参数
 */
@Module
public class PresenterModule {
    private ItemsView view;

    public PresenterModule(ItemsView view) {
        this.view = view;
    }

    @Provides
    public ItemsView provideView() {
        return view;
    }


    @Provides
    public GroupView providePresenter(ItemsView view, HomeworkRequest unitModel){
        return new RecommendPresenter(view, unitModel);
    }

    @Provides
    public HomeworkRequest provideUnitModel(){
        return new HomeworkRequest();
    }

}
