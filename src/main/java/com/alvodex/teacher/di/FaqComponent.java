package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.FaqModule;
import com.alvodex.teacher.ui.activity.FaqActivity;

import dagger.Component;

/**
 * Dagger builds this from FaqModule; inject fills FaqActivity's injected fields.
 */
@Component(modules = FaqModule.class)
public interface FaqComponent {
    void inject(FaqActivity faqActivity);
}
