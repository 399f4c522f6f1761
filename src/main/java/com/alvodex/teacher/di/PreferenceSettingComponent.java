/*
 * Declares the Dagger component that injects PreferenceSettingActivity, using bindings supplied by
 * PreferenceSettingModule.
 */
package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.PreferenceSettingModule;
import com.alvodex.teacher.ui.activity.PreferenceSettingActivity;

import dagger.Component;

@Component(modules = PreferenceSettingModule.class)
public interface PreferenceSettingComponent {
    void inject(PreferenceSettingActivity preferenceSettingActivity);
}
