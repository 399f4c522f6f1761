/*
 * Stores the ChatView it is constructed with, returns it from provideView, and wraps whatever
 * ChatView it is given in a new OralTestCityPresenter.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.contract.ChatContract;
import com.alvodex.teacher.ui.presenter2.OralTestCityPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * Holds the oral-test city view passed in and builds its presenter around it.
 */
@Module
public class OralEvaluationModule {

    private ChatContract.ChatView view;

    public OralEvaluationModule(ChatContract.ChatView view) {
        this.view = view;
    }

    @Provides
    public ChatContract.ChatView provideView() {
        return view;
    }

    /**
     * Takes the view as a parameter rather than the field, so the caller decides which instance is
     * wrapped; DaggerOralEvaluationComponent passes the one from provideView.
     */
    @Provides
    public ChatContract.ChatPresenter providePresenter(ChatContract.ChatView view) {
        return new OralTestCityPresenter(view);
    }
}
