package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.ChangeAliasModule;
import com.alvodex.teacher.ui.activity.ChangeAliasActivity;

import dagger.Component;

/**
 * Implemented by ChangeAliasComponentImpl, which requires a ChangeAliasModule before build().
 */
@Component(modules = ChangeAliasModule.class)
public interface ChangeAliasComponent {
    void inject(ChangeAliasActivity changeAliasActivity);
}
