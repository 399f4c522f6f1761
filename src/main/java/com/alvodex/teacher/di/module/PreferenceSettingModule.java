/*
 * Dagger module for the preference-setting screen: keeps the BookPageView passed in and builds a
 * PreferencePresenter from it alone.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.presenter.SelectionView;
import com.alvodex.teacher.ui.presenter2.PreferencePresenter;
import com.alvodex.teacher.ui.view.BookPageView;
import dagger.Module;
import dagger.Provides;

@Module
public class PreferenceSettingModule {

    private BookPageView view;

    public PreferenceSettingModule(BookPageView view) {
        this.view = view;
    }

    @Provides
    public BookPageView getView() {
        return view;
    }

    /**
     * Unscoped: each injection gets a new presenter.
     */
    @Provides
    public SelectionView createPresenter(BookPageView view) {
        return new PreferencePresenter(view);
    }
}
