/*
 * Dagger factory yielding a LoadingPresenter: get() pulls an UpdateView from its provider and
 * passes it to SplashViewPresenterModule.providePresenter. That method returns a new
 * SplashPresenter, so each call gives a distinct presenter.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.ui.contract.LoadingPresenter;
import cn.alvodex.teacher.ui.view.UpdateView;

public final class SplashPresenterFactory implements dagger.internal.Factory<LoadingPresenter> {
    private final SplashViewPresenterModule module;

    private final javax.inject.Provider<UpdateView> viewProvider;

    public SplashPresenterFactory(SplashViewPresenterModule module, javax.inject.Provider<UpdateView> viewProvider) {
        // Assertions apply only when enabled; otherwise a null argument is stored and fails in
        // get().
        assert module != null;
        this.module = module;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public LoadingPresenter get() {
        return dagger.internal.Preconditions.checkNotNull(module.providePresenter(viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<LoadingPresenter> create(SplashViewPresenterModule module, javax.inject.Provider<UpdateView> viewProvider) {
        return new SplashPresenterFactory(module, viewProvider);
    }
}
