/*
 * Holds the TagView passed to the constructor and supplies it, plus a ScreenPresenterImpl built
 * from a TagView and a UnitModel as the ToggleView.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.UnitModel;
import com.alvodex.teacher.ui.presenter.ToggleView;
import com.alvodex.teacher.ui.presenter2.ScreenPresenterImpl;
import com.alvodex.teacher.ui.view.TagView;
import dagger.Module;
import dagger.Provides;

@Module
public class NewFriendApplicationModule {

    private TagView view;

    public NewFriendApplicationModule(TagView view) {
        this.view = view;
    }

    @Provides
    public TagView getView() {
        return view;
    }

    /**
     * UnitModel has no provider in this module, so it must come from another binding or an
     * injectable constructor.
     */
    @Provides
    public ToggleView createPresenter(TagView view, UnitModel model) {
        return new ScreenPresenterImpl(view, model);
    }
}
