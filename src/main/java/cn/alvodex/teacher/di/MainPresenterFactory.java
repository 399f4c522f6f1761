/*
 * Dagger factory for the contract MainPresenter: each get() fetches a ProgressView and a
 * PushService from their providers and passes them to MainViewPresenterModule.providePresenter,
 * which builds a new ui.presenter MainPresenter. Every call therefore yields a separate presenter.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.remote.PushService;
import cn.alvodex.teacher.ui.contract.MainPresenter;
import cn.alvodex.teacher.ui.view.ProgressView;

public final class MainPresenterFactory implements dagger.internal.Factory<MainPresenter> {
    private final MainViewPresenterModule module;

    private final javax.inject.Provider<ProgressView> viewProvider;

    private final javax.inject.Provider<PushService> dependencyProvider;

    public MainPresenterFactory(MainViewPresenterModule module, javax.inject.Provider<ProgressView> viewProvider, javax.inject.Provider<PushService> dependencyProvider) {
        // Assertions are checked only when enabled; otherwise null arguments are kept and surface
        // as a NullPointerException in get().
        assert module != null;
        this.module = module;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert dependencyProvider != null;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public MainPresenter get() {
        // A null presenter from the module throws NullPointerException here.
        return dagger.internal.Preconditions.checkNotNull(module.providePresenter(viewProvider.get(), dependencyProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<MainPresenter> create(MainViewPresenterModule module, javax.inject.Provider<ProgressView> viewProvider, javax.inject.Provider<PushService> dependencyProvider) {
        return new MainPresenterFactory(module, viewProvider, dependencyProvider);
    }
}
