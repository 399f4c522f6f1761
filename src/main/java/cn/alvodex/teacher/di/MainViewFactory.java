/*
 * Dagger factory returning the one ProgressView held by MainViewPresenterModule on every get(). If
 * that view is null, checkNotNull throws NullPointerException rather than passing null to
 * dependents.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.ui.view.ProgressView;

public final class MainViewFactory implements dagger.internal.Factory<ProgressView> {
    private final MainViewPresenterModule module;

    public MainViewFactory(MainViewPresenterModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ProgressView get() {
        return dagger.internal.Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<ProgressView> create(MainViewPresenterModule module) {
        return new MainViewFactory(module);
    }
}
