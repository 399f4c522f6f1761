package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.PhoneBindModule;
import com.alvodex.teacher.ui.activity.BindPhoneActivity;

import dagger.Component;

/**
 * Implemented by BindPhoneComponentImpl, which requires a PhoneBindModule before build().
 */
@Component(modules = PhoneBindModule.class)
public interface BindPhoneComponent {
    void inject(BindPhoneActivity bindPhoneActivity);
}
