/*
 * Dagger module keeping the DialogView given at construction and combining an injected DialogView
 * with a SignupService into a presenter.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.remote.SignupService;
import cn.alvodex.teacher.ui.presenter.RegisterPresenter;
import cn.alvodex.teacher.ui.view.DialogView;

import dagger.Module;
import dagger.Provides;

@Module
public class RegisterViewPresenterModule {

    private DialogView view;

    public RegisterViewPresenterModule(DialogView view) {
        this.view = view;
    }

    @Provides
    public DialogView provideView() {
        return view;
    }

    @Provides
    public cn.alvodex.teacher.ui.contract.RegisterPresenter providePresenter(DialogView view, SignupService signupService) {
        // RegisterPresenter comes from ui.presenter. A new one is built on every call.
        RegisterPresenter registerPresenter = new RegisterPresenter(view, signupService);
        return registerPresenter;
    }
}
