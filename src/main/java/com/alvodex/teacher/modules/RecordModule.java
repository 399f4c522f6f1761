/*
 * Keeps one recorder view supplied by its creator and offers it as a binding, along with a
 * RecordPresenter built on that view. The presenter method takes the view as a parameter, so the
 * injector feeds it the result of provideViewInterface.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.IRecorderListenerView;
import com.alvodex.teacher.ui.presenter.RecordPresenter;
import com.alvodex.teacher.ui.presenterimp.RecordePresenterImp;

import dagger.Module;
import dagger.Provides;

@Module
public class RecordModule {
    private IRecorderListenerView viewInterface;

    public RecordModule(IRecorderListenerView viewInterface) {
        this.viewInterface = viewInterface;
    }

    @Provides
    public IRecorderListenerView provideViewInterface() {
        return this.viewInterface;
    }

    @Provides
    public RecordPresenter getPresenter(IRecorderListenerView viewInterface) {
        // A new RecordePresenterImp is made on every call, and this method keeps no reference to
        // it.
        return new RecordePresenterImp(viewInterface);
    }

}
