/*
 * Dagger factory handing out the ResultView held by InviteViewPresenterModule. The module keeps
 * one view, so every get() returns that same instance, and a null one makes get() throw
 * NullPointerException.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.ui.view.ResultView;

public final class InviteViewFactory implements dagger.internal.Factory<ResultView> {
    private final InviteViewPresenterModule module;

    public InviteViewFactory(InviteViewPresenterModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ResultView get() {
        return dagger.internal.Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<ResultView> create(InviteViewPresenterModule module) {
        return new InviteViewFactory(module);
    }
}
