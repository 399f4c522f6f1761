/*
 * Dagger module tying a ResultView, kept from its constructor, to an OnlineStudentsPresenter.
 * providePresenter builds a CoursePresenter3 from the injected ResultView and InviteService, a new
 * instance per call because no scope annotation applies.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.remote.InviteService;
import cn.alvodex.teacher.ui.presenter.CoursePresenter3;
import cn.alvodex.teacher.ui.contract.OnlineStudentsPresenter;
import cn.alvodex.teacher.ui.view.ResultView;

import dagger.Module;
import dagger.Provides;

@Module
public class InviteViewPresenterModule {

    private ResultView view;

    public InviteViewPresenterModule(ResultView view) {
        this.view = view;
    }

    @Provides
    public ResultView provideView() {
        return view;
    }

    @Provides
    public OnlineStudentsPresenter providePresenter(ResultView view, InviteService inviteService) {
        CoursePresenter3 coursePresenter = new CoursePresenter3(view, inviteService);
        return coursePresenter;
    }
}
