/*
 * Declares the Dagger component that injects NewFriendApplicationActivity using bindings supplied
 * by NewFriendApplicationModule.
 */
package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.NewFriendApplicationModule;
import com.alvodex.teacher.ui.activity.NewFriendApplicationActivity;

import dagger.Component;

@Component(modules = NewFriendApplicationModule.class)
public interface NewFriendApplicationComponent {
    void inject(NewFriendApplicationActivity newFriendActivity);
}
