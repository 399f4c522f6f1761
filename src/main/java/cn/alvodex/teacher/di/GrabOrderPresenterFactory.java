/*
 * Dagger factory that yields an ActivityView by fetching a ControlView from its provider and
 * passing it to GrabOrderViewPresenterModule.providePresenter. The module creates a fresh
 * ActivityPresenter per call, so every get() returns a new object.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.ui.contract.ActivityView;
import cn.alvodex.teacher.ui.view.ControlView;

public final class GrabOrderPresenterFactory implements dagger.internal.Factory<ActivityView> {
    private final GrabOrderViewPresenterModule module;

    private final javax.inject.Provider<ControlView> viewProvider;

    public GrabOrderPresenterFactory(GrabOrderViewPresenterModule module, javax.inject.Provider<ControlView> viewProvider) {
        // Java assert statements only run when assertions are enabled; otherwise a null module or
        // provider is stored and fails later in get().
        assert module != null;
        this.module = module;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public ActivityView get() {
        return dagger.internal.Preconditions.checkNotNull(module.providePresenter(viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<ActivityView> create(GrabOrderViewPresenterModule module, javax.inject.Provider<ControlView> viewProvider) {
        return new GrabOrderPresenterFactory(module, viewProvider);
    }
}
