/*
 * Holds an ILoading, returns it from getViewInterface, and wraps it in a new LoadingPresenterImp
 * on each getLoadingPresenter call.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.ILoading;
import com.alvodex.teacher.ui.presenter.LoadingPresenter;
import com.alvodex.teacher.ui.presenterimp.LoadingPresenterImp;

import dagger.Provides;

@dagger.Module
public class LoadingModule {

    private ILoading loading;

    public LoadingModule(ILoading loading){
        this.loading = loading;
    }

    @Provides
    public LoadingPresenter getLoadingPresenter(){
       // Uses the field rather than an injected parameter, so the graph's ILoading binding is
       // bypassed here.
       return  new LoadingPresenterImp(loading);
    }

    @Provides
    public ILoading getViewInterface(){
        return loading;
    }
}
