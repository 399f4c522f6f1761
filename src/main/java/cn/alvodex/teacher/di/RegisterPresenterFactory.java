/*
 * Dagger factory that routes a DialogView and a SignupService, both obtained from providers, into
 * RegisterViewPresenterModule.providePresenter, which constructs the presenter. The result is
 * returned as the contract RegisterPresenter and is not cached, so each get() builds a new one.
 * SignupServiceFactory is one provider that fits the service slot.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.remote.SignupService;
import cn.alvodex.teacher.ui.contract.RegisterPresenter;
import cn.alvodex.teacher.ui.view.DialogView;

/**
 * Builds a RegisterPresenter from the view and SignupService providers, both read on each get().
 */
public final class RegisterPresenterFactory implements dagger.internal.Factory<RegisterPresenter> {
    private final RegisterViewPresenterModule module;

    private final javax.inject.Provider<DialogView> viewProvider;

    private final javax.inject.Provider<SignupService> dependencyProvider;

    public RegisterPresenterFactory(RegisterViewPresenterModule module, javax.inject.Provider<DialogView> viewProvider, javax.inject.Provider<SignupService> dependencyProvider) {
        // Assertions run only when enabled; otherwise null arguments are kept and show up as
        // NullPointerException in get().
        assert module != null;
        this.module = module;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert dependencyProvider != null;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public RegisterPresenter get() {
        // checkNotNull guards against a null presenter from the module.
        return dagger.internal.Preconditions.checkNotNull(module.providePresenter(viewProvider.get(), dependencyProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<RegisterPresenter> create(RegisterViewPresenterModule module, javax.inject.Provider<DialogView> viewProvider, javax.inject.Provider<SignupService> dependencyProvider) {
        return new RegisterPresenterFactory(module, viewProvider, dependencyProvider);
    }
}
