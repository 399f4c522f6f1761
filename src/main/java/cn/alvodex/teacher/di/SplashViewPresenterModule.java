/*
 * Dagger module serving the UpdateView from its constructor and wrapping an injected UpdateView in
 * a new SplashPresenter, exposed as LoadingPresenter. The presenter takes no service.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.ui.presenter.SplashPresenter;
import cn.alvodex.teacher.ui.contract.LoadingPresenter;
import cn.alvodex.teacher.ui.view.UpdateView;

import dagger.Module;
import dagger.Provides;

@Module
public class SplashViewPresenterModule {

    private UpdateView view;

    public SplashViewPresenterModule(UpdateView view) {
        this.view = view;
    }

    @Provides
    public UpdateView provideView() {
        return view;
    }

    @Provides
    public LoadingPresenter providePresenter(UpdateView view) {
        return new SplashPresenter(view);
    }
}
