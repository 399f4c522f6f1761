/*
 * Dagger module serving the SearchView from its constructor and a LoginPresenter built from an
 * injected SearchView and AuthService.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.remote.AuthService;
import cn.alvodex.teacher.ui.presenter.LoginPresenter;
import cn.alvodex.teacher.ui.view.SearchView;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginViewPresenterModule {

    private SearchView view;

    public LoginViewPresenterModule(SearchView view) {
        this.view = view;
    }

    @Provides
    public SearchView provideView() {
        return view;
    }

    @Provides
    public cn.alvodex.teacher.ui.contract.LoginPresenter providePresenter(SearchView view, AuthService authService) {
        LoginPresenter loginPresenter = new LoginPresenter(view, authService);
        return loginPresenter;
    }
}
