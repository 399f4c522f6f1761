package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.ContactsModule;
import com.alvodex.teacher.ui.activity.ContactsActivity;

import dagger.Component;

/**
 * Implemented by ContactsComponentImpl, which requires a ContactsModule before build().
 */
@Component(modules = ContactsModule.class)
public interface ContactsComponent {
    void inject(ContactsActivity contactsActivity);
}
