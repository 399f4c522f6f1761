/*
 * Dagger factory whose get() hands back the UpdateView stored in SplashViewPresenterModule, the
 * same instance every time. A null view makes checkNotNull throw NullPointerException.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.ui.view.UpdateView;

public final class SplashViewFactory implements dagger.internal.Factory<UpdateView> {
    private final SplashViewPresenterModule module;

    public SplashViewFactory(SplashViewPresenterModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public UpdateView get() {
        return dagger.internal.Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<UpdateView> create(SplashViewPresenterModule module) {
        return new SplashViewFactory(module);
    }
}
