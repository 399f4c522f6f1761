/*
 * Declares the Dagger component that injects PersonFragment from PersonModule, implemented by
 * PersonFragmentComponentImpl.
 */
package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.PersonModule;
import com.alvodex.teacher.ui.fragment.PersonFragment;

import dagger.Component;

@Component(modules = PersonModule.class)
public interface PersonFragmentComponent {
    void inject(PersonFragment personFragment);
}
