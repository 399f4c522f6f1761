/*
 * Supplies an AddFriendPresenter on each get() by pulling a view and a FaqInteractors from its two
 * providers and passing them to the module's presenter method.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.FaqInteractors;
import com.alvodex.teacher.ui.features.IAddFriendView;
import com.alvodex.teacher.ui.presenter.AddFriendPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddFriendModule_GetAddFriendPresenterFactory  implements Factory<AddFriendPresenter> {

    private final AddFriendModule module;
    private final Provider<IAddFriendView> viewInterfaceProvider;
    private final Provider<FaqInteractors> interactorsProvider;

    public AddFriendModule_GetAddFriendPresenterFactory(AddFriendModule module,
                                                           Provider<IAddFriendView> viewInterfaceProvider,
                                                           Provider<FaqInteractors> interactorsProvider){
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
    public AddFriendPresenter get() {
        // Each call asks both providers again and calls the module again, so nothing is cached and
        // every call yields a new presenter; a null result throws NullPointerException with the
        // given message.
        return Preconditions.checkNotNull(
                module.getAddFriendPresenter(viewInterfaceProvider.get(), interactorsProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that does the same as calling the constructor, returning the result typed
     * as Factory.
     */
    public static Factory<AddFriendPresenter> create(AddFriendModule module,
                                                        Provider<IAddFriendView> viewInterfaceProvider,
                                                        Provider<FaqInteractors> interactorsProvider) {
        return new AddFriendModule_GetAddFriendPresenterFactory(module, viewInterfaceProvider, interactorsProvider);
    }
}
