/*
 * Dagger module keeping the ProgressView from its constructor and building a MainPresenter from an
 * injected ProgressView and PushService.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.remote.PushService;
import cn.alvodex.teacher.ui.presenter.MainPresenter;
import cn.alvodex.teacher.ui.view.ProgressView;

import dagger.Module;
import dagger.Provides;

@Module
public class MainViewPresenterModule {

    private ProgressView view;

    public MainViewPresenterModule(ProgressView view) {
        this.view = view;
    }

    @Provides
    public ProgressView provideView() {
        return view;
    }

    @Provides
    public cn.alvodex.teacher.ui.contract.MainPresenter providePresenter(ProgressView view, PushService pushService) {
        MainPresenter mainPresenter = new MainPresenter(view, pushService);
        return mainPresenter;
    }
}
