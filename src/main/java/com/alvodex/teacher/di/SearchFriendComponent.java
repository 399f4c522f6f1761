/*
 * Declares the Dagger component that injects SearchFriendActivity with bindings supplied by
 * SearchFriendModule.
 */
package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.SearchFriendModule;
import com.alvodex.teacher.ui.activity.SearchFriendActivity;

import dagger.Component;

@Component(modules = SearchFriendModule.class)
public interface SearchFriendComponent {
    void inject(SearchFriendActivity searchFriendActivity);
}
