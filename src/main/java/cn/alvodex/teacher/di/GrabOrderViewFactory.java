/*
 * Dagger factory returning the ControlView held by GrabOrderViewPresenterModule. If the module was
 * built with a null view, get() throws NullPointerException with the checkNotNull message instead
 * of passing null on.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.ui.view.ControlView;

public final class GrabOrderViewFactory implements dagger.internal.Factory<ControlView> {
    private final GrabOrderViewPresenterModule module;

    public GrabOrderViewFactory(GrabOrderViewPresenterModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ControlView get() {
        return dagger.internal.Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<ControlView> create(GrabOrderViewPresenterModule module) {
        return new GrabOrderViewFactory(module);
    }
}
