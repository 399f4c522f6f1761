/*
 * Single no-argument call that asks the implementer to load contacts.
 */
package com.alvodex.teacher.ui.presenter;

public interface LoadingView {
    void loadContacts();
}
