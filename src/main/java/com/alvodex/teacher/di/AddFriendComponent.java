/*
 * Declares the Dagger component that injects AddFriendActivity from ViewModule bindings;
 * AddFriendComponentImpl implements it.
 */
package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.ViewModule;
import com.alvodex.teacher.ui.activity.AddFriendActivity;

import dagger.Component;

@Component(modules = ViewModule.class)
public interface AddFriendComponent {
    void inject(AddFriendActivity addFriendActivity);
}
