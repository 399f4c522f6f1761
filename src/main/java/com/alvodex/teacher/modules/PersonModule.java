/*
 * Dagger module that exposes the IPerson given to its constructor and builds a PersonPresenterImp
 * from that view and a PersonInteractor.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.PersonInteractor;
import com.alvodex.teacher.ui.features.IPerson;
import com.alvodex.teacher.ui.presenter.PersonPresenter;
import com.alvodex.teacher.ui.presenterimp.PersonPresenterImp;

import dagger.Provides;

@dagger.Module
public class PersonModule {
    //存储界面
    private IPerson viewInterface;

    public PersonModule(IPerson viewInterface){
        this.viewInterface=viewInterface;
    }
    @Provides
    public IPerson getViewInterface(){
        return viewInterface;
    }

    /**
     * This module has no provider method for PersonInteractor. It must therefore come from another
     * binding or from an injectable constructor in the graph.
     */
    @Provides
    public PersonPresenter getPresenter(IPerson viewInterface, PersonInteractor personInteractor){
        return new PersonPresenterImp(viewInterface,personInteractor);
    }

}
