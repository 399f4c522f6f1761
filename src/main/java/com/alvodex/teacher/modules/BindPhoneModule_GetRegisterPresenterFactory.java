/*
 * Supplies a BindPhonePresenter on each get() by pulling a view and a BindPhoneInteractors from
 * its two providers and passing them to the module's getRegisterPresenter.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.BindPhoneInteractors;
import com.alvodex.teacher.ui.features.IBindPhoneView;
import com.alvodex.teacher.ui.presenter.BindPhonePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BindPhoneModule_GetRegisterPresenterFactory implements Factory<BindPhonePresenter> {

    private final BindPhoneModule module;
    private final Provider<IBindPhoneView> viewInterfaceProvider;
    private final Provider<BindPhoneInteractors> interactorsProvider;

    public BindPhoneModule_GetRegisterPresenterFactory(BindPhoneModule module,
                                                           Provider<IBindPhoneView> viewInterfaceProvider,
                                                           Provider<BindPhoneInteractors> interactorsProvider){
        // These asserts run only when the JVM enables assertions; otherwise a null argument is
        // stored and fails later, at get().
        assert module != null;
        this.module = module;
        assert viewInterfaceProvider != null;
        this.viewInterfaceProvider = viewInterfaceProvider;
        assert interactorsProvider != null;
        this.interactorsProvider = interactorsProvider;
    }

    @Override
    public BindPhonePresenter get() {
        // Each call asks both providers again and calls the module again, so nothing is cached and
        // every call yields a new presenter; a null result throws NullPointerException with the
        // message.
        return Preconditions.checkNotNull(
                module.getRegisterPresenter(viewInterfaceProvider.get(), interactorsProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that does the same as the constructor, returning the result typed as
     * Factory.
     */
    public static Factory<BindPhonePresenter> create(BindPhoneModule module,
                                                     Provider<IBindPhoneView> viewInterfaceProvider,
                                                     Provider<BindPhoneInteractors> interactorsProvider) {
        return new BindPhoneModule_GetRegisterPresenterFactory(module, viewInterfaceProvider, interactorsProvider);
    }
}
