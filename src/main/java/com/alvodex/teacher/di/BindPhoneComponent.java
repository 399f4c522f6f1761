package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.BindPhoneModule;
import com.alvodex.teacher.ui.activity.BindPhoneActivity;

import dagger.Component;

/**
 * Implemented by BindPhoneComponentImpl, which requires a BindPhoneModule before build().
 */
@Component(modules = BindPhoneModule.class)
public interface BindPhoneComponent {
    void inject(BindPhoneActivity bindPhoneActivity);
}
