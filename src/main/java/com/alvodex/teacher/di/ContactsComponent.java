package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.ClassManageModule;
import com.alvodex.teacher.ui.activity.ContactsActivity;

import dagger.Component;

/**
 * Implemented by ContactsComponentImpl, which requires a ClassManageModule before build().
 */
@Component(modules = ClassManageModule.class)
public interface ContactsComponent {
    void inject(ContactsActivity contactsActivity);
}
