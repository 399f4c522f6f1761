package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.ClassFragmentModule;
import com.alvodex.teacher.ui.fragment.ClassFragment;

import dagger.Component;

/**
 * Implemented by ClassFragmentComponentImpl, whose inject leaves the fragment's fields untouched.
 */
@Component(modules = ClassFragmentModule.class)
public interface ClassFragmentComponent {
    void inject(ClassFragment classFragment);
}
