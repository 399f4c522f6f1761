package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.ViewModuleW;
import com.alvodex.teacher.ui.fragment.PersonFragment;

import dagger.Component;

/**
 * Implemented by PersonFragmentComponentImpl, which requires a ViewModuleW before build().
 */
@Component(modules = ViewModuleW.class)
public interface PersonFragmentComponent {
    void inject(PersonFragment personFragment);
}
