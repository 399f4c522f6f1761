/*
 * Dagger module for one screen: it holds the ControlView given at construction and returns it from
 * provideView. It also wraps whatever ControlView Dagger injects in a new ActivityPresenter,
 * returned as ActivityView.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.ui.presenter.ActivityPresenter;
import cn.alvodex.teacher.ui.contract.ActivityView;
import cn.alvodex.teacher.ui.view.ControlView;

import dagger.Module;
import dagger.Provides;

@Module
public class GrabOrderViewPresenterModule {

    private ControlView view;

    public GrabOrderViewPresenterModule(ControlView view) {
        this.view = view;
    }

    @Provides
    public ControlView provideView() {
        return view;
    }

    @Provides
    public ActivityView providePresenter(ControlView view) {
        ActivityPresenter grabOrderPresenter = new ActivityPresenter(view);
        return grabOrderPresenter;
    }
}
