/*
 * Dagger component combining GrabSingleOrderModule with an AppComponent dependency; inject fills a
 * GrabSingleOrderActivity's injected members, and the getters expose the view, presenter and
 * interactor bindings.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.interactors.GrabSingleOrderInteractor;
import com.alvodex.teacher.modules.GrabSingleOrderModule;
import com.alvodex.teacher.ui.activity.GrabSingleOrderActivity;
import com.alvodex.teacher.ui.features.IGrabSingleOrder;
import com.alvodex.teacher.ui.presenter.GrabSingleOrderPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = GrabSingleOrderModule.class)
public interface GrabSingleOrderComponent {
    void inject(GrabSingleOrderActivity grabSingleOrderActivity);
    IGrabSingleOrder getViewInterface();
    GrabSingleOrderPresenter getPresenter();
    GrabSingleOrderInteractor getGrabSingleOrderInteractor();
}
