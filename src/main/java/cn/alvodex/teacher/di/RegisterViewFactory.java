/*
 * Dagger factory that returns the DialogView held by RegisterViewPresenterModule, the same one on
 * every call. When the module was given null, get() throws NullPointerException through
 * checkNotNull.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.ui.view.DialogView;

public final class RegisterViewFactory implements dagger.internal.Factory<DialogView> {
    private final RegisterViewPresenterModule module;

    public RegisterViewFactory(RegisterViewPresenterModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public DialogView get() {
        return dagger.internal.Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<DialogView> create(RegisterViewPresenterModule module) {
        return new RegisterViewFactory(module);
    }
}
