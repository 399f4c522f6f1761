/*
 * Binds the grab-single-order screen: the constructor's view is returned unchanged, and the
 * presenter is built from it and a GrabSingleOrderInteractor.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.GrabSingleOrderInteractor;
import com.alvodex.teacher.ui.features.IGrabSingleOrder;
import com.alvodex.teacher.ui.presenter.GrabSingleOrderPresenter;
import com.alvodex.teacher.ui.presenterimp.GrabSingleOrderPresenterImp;

import dagger.Module;
import dagger.Provides;

@Module
public class GrabSingleOrderModule {

    /**
     * Null is accepted here and only rejected when the view binding is requested.
     */
    private IGrabSingleOrder viewInterface;

    public GrabSingleOrderModule(IGrabSingleOrder viewInterface) {
        this.viewInterface = viewInterface;
    }

    @Provides
    public IGrabSingleOrder getViewInterface() {
        return viewInterface;
    }

    /**
     * This module has no provider for GrabSingleOrderInteractor, so the injector has to obtain it
     * from another binding in the graph.
     */
    @Provides
    public GrabSingleOrderPresenter getPresenter(IGrabSingleOrder viewInterface, GrabSingleOrderInteractor grabSingleOrderInteractor) {
        return new GrabSingleOrderPresenterImp(viewInterface, grabSingleOrderInteractor);
    }

}
