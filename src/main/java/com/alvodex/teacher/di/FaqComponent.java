package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.LoadingModule;
import com.alvodex.teacher.ui.activity.FaqActivity;

import dagger.Component;

/**
 * Dagger builds this from LoadingModule; inject fills FaqActivity's injected fields.
 */
@Component(modules = LoadingModule.class)
public interface FaqComponent {
    void inject(FaqActivity faqActivity);
}
