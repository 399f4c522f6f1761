/*
 * Binds the index screen: the constructor's view is returned unchanged, a fresh IndexInteractors
 * is built per request, and the presenter combines the two.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.IndexInteractors;
import com.alvodex.teacher.ui.features.IIndextView;
import com.alvodex.teacher.ui.presenter.IndexPresenter;
import com.alvodex.teacher.ui.presenterimp.IndexPresenterImp;

import dagger.Module;
import dagger.Provides;

@Module
public class IndexModule {

    /**
     * Kept for the module's lifetime and returned as is. A null is not rejected in this module.
     */
    private IIndextView viewInterface;

    public IndexModule(IIndextView viewInterface){
        this.viewInterface = viewInterface;
    }

    @Provides
    public IIndextView provideiewInterface(){
        return viewInterface;
    }

    /**
     * The injector supplies the view from provideiewInterface and the interactors from
     * provideInteractors, so each presenter shares the view but gets new interactors.
     */
    @Provides
    public IndexPresenter getRegisterPresenter(IIndextView viewInterface,IndexInteractors Interactors){
        return new IndexPresenterImp(viewInterface, Interactors);
    }

    @Provides
    public IndexInteractors provideInteractors(){
        return new IndexInteractors();
    }


}
