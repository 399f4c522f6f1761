package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.GroupModule;
import com.alvodex.teacher.ui.activity.ChangeAliasActivity;

import dagger.Component;

/**
 * Implemented by ChangeAliasComponentImpl, which requires a GroupModule before build().
 */
@Component(modules = GroupModule.class)
public interface ChangeAliasComponent {
    void inject(ChangeAliasActivity changeAliasActivity);
}
