/*
 * Dagger module that serves the ShareView passed to its constructor and builds a new
 * ProfilePresenter, returned as ChangeServerPresenter, from an injected ShareView and
 * CourseService. Without a scope annotation, each request gets a new presenter.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.remote.CourseService;
import cn.alvodex.teacher.ui.presenter.ProfilePresenter;
import cn.alvodex.teacher.ui.contract.ChangeServerPresenter;
import cn.alvodex.teacher.ui.view.ShareView;

import dagger.Module;
import dagger.Provides;

@Module
public class ProfileViewPresenterModule {

    private ShareView view;

    public ProfileViewPresenterModule(ShareView view) {
        this.view = view;
    }

    @Provides
    public ShareView provideView() {
        return view;
    }

    @Provides
    public ChangeServerPresenter providePresenter(ShareView view, CourseService courseService) {
        ProfilePresenter profilePresenter = new ProfilePresenter(view, courseService);
        return profilePresenter;
    }
}
