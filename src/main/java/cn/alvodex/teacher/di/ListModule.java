/*
 * Keeps the NoticeView from its constructor and returns it from provideView; providePresenter
 * builds a NicknamePresenter from a view and a UserNicknameService.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.remote.UserNicknameService;
import cn.alvodex.teacher.ui.presenter.NicknamePresenter;
import cn.alvodex.teacher.ui.contract.ChangeNickNamePresenter;
import cn.alvodex.teacher.ui.view.NoticeView;

import dagger.Module;
import dagger.Provides;

@Module
public class ListModule {

    private NoticeView view;

    public ListModule(NoticeView v){
        view = v;
    }

    @Provides
    public NoticeView provideView(){
        return view;
    }

    /**
     * Unscoped, so each call returns a new NicknamePresenter typed as ChangeNickNamePresenter.
     */
    @Provides
    public ChangeNickNamePresenter providePresenter(NoticeView view, UserNicknameService userNicknameService) {
        return new NicknamePresenter(view,userNicknameService);
    }
}
