/*
 * Holds a ScanView set at construction and returns that same reference from provideView;
 * providePresenter wraps a view and a UserProfileService in a new AvatarPresenter.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.remote.UserProfileService;
import cn.alvodex.teacher.ui.presenter.AvatarPresenter;
import cn.alvodex.teacher.ui.contract.AvatarView;
import cn.alvodex.teacher.ui.view.ScanView;

import dagger.Module;
import dagger.Provides;

@Module
public class DialogModule {

    private ScanView view;

    public DialogModule(ScanView v){
        view = v;
    }

    @Provides
    public ScanView provideView(){
        return view;
    }

    /**
     * Runs once per injection, and the result is typed as AvatarView.
     */
    @Provides
    public AvatarView providePresenter(ScanView view, UserProfileService userProfileService) {
        return new AvatarPresenter(view,userProfileService);
    }
}
