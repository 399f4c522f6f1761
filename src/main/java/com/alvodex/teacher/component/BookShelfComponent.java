/*
 * Dagger graph for BookShelfFragment over BookShelfModule, which must bind the shelf view,
 * presenter and interactors and also AuthenticationInteractors. It carries the activity scope
 * though it injects a fragment.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.interactors.AuthenticationInteractors;
import com.alvodex.teacher.interactors.BookShelfInteractors;
import com.alvodex.teacher.modules.BookShelfModule;
import com.alvodex.teacher.ui.features.IBookShelfView;
import com.alvodex.teacher.ui.fragment.BookShelfFragment;
import com.alvodex.teacher.ui.presenter.BookShelfPresenter;

import dagger.Component;

/**
 * Graph over BookShelfModule with AppComponent as a required dependency.
 */
@ActivityScope
@Component(dependencies = AppComponent.class , modules = BookShelfModule.class)
public interface BookShelfComponent {
    /**
     * Fills the fragment's injected fields; call it before the fragment reads them.
     */
    void inject(BookShelfFragment bookShelfFragment);
    IBookShelfView getcourseselectionviewinterface();
    BookShelfPresenter getcourseletionpresenter();
    BookShelfInteractors getcourseselectioninteractors();
    /**
     * Exposed alongside the shelf types, so BookShelfModule has to supply an
     * AuthenticationInteractors binding too.
     */
    AuthenticationInteractors getAuthenticationInteractors();
}
