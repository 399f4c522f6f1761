/*
 * Dagger factory that turns a ResultView and an InviteService into an OnlineStudentsPresenter
 * through InviteViewPresenterModule, which returns a new CoursePresenter3 each time. The module
 * only constructs the presenter; where the view and service come from is decided by the providers
 * passed to create().
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.remote.InviteService;
import cn.alvodex.teacher.ui.contract.OnlineStudentsPresenter;
import cn.alvodex.teacher.ui.view.ResultView;

/**
 * Produces a OnlineStudentsPresenter, reading the view and InviteService providers afresh on every get().
 */
public final class InvitePresenterFactory implements dagger.internal.Factory<OnlineStudentsPresenter> {
    private final InviteViewPresenterModule module;

    private final javax.inject.Provider<ResultView> viewProvider;

    private final javax.inject.Provider<InviteService> dependencyProvider;

    public InvitePresenterFactory(InviteViewPresenterModule module, javax.inject.Provider<ResultView> viewProvider, javax.inject.Provider<InviteService> dependencyProvider) {
        // Assertions only run when enabled, so a null argument is normally stored and first shows
        // up as a NullPointerException in get().
        assert module != null;
        this.module = module;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert dependencyProvider != null;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public OnlineStudentsPresenter get() {
        // checkNotNull throws NullPointerException with the given message if providePresenter
        // returns null.
        return dagger.internal.Preconditions.checkNotNull(module.providePresenter(viewProvider.get(), dependencyProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<OnlineStudentsPresenter> create(InviteViewPresenterModule module, javax.inject.Provider<ResultView> viewProvider, javax.inject.Provider<InviteService> dependencyProvider) {
        return new InvitePresenterFactory(module, viewProvider, dependencyProvider);
    }
}
