/*
 * Dagger factory whose get() always returns the same SearchView stored in
 * LoginViewPresenterModule. checkNotNull turns a module built with a null view into a
 * NullPointerException.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.ui.view.SearchView;

public final class LoginViewFactory implements dagger.internal.Factory<SearchView> {
    private final LoginViewPresenterModule module;

    public LoginViewFactory(LoginViewPresenterModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public SearchView get() {
        return dagger.internal.Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<SearchView> create(LoginViewPresenterModule module) {
        return new LoginViewFactory(module);
    }
}
