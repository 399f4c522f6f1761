/*
 * Declares the Dagger component for ClassFragment, bound to GradeUploadModule and implemented by
 * ClassFragmentComponentImpl.
 */
package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.GradeUploadModule;
import com.alvodex.teacher.ui.fragment.ClassFragment;

import dagger.Component;

@Component(modules = GradeUploadModule.class)
public interface ClassFragmentComponent {
    void inject(ClassFragment classFragment);
}
