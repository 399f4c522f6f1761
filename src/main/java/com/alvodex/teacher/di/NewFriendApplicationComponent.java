package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.ViewModuleR;
import com.alvodex.teacher.ui.activity.NewFriendApplicationActivity;

import dagger.Component;

/**
 * Dagger builds this from ViewModuleR; inject fills the activity's injected fields.
 */
@Component(modules = ViewModuleR.class)
public interface NewFriendApplicationComponent {
    void inject(NewFriendApplicationActivity newFriendActivity);
}
