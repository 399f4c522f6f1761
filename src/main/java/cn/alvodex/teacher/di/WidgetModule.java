/*
 * Holds the MessageView from its constructor and returns it from provideView; providePresenter
 * wraps a view and a PasswordService in a new PasswordPresenter.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.remote.PasswordService;
import cn.alvodex.teacher.ui.presenter.PasswordPresenter;
import cn.alvodex.teacher.ui.contract.PasswordView;
import cn.alvodex.teacher.ui.view.MessageView;

import dagger.Module;
import dagger.Provides;

@Module
public class WidgetModule {

    private MessageView view;

    public WidgetModule(MessageView v){
        view = v;
    }

    @Provides
    public MessageView provideView(){
        return view;
    }

    /**
     * The result is exposed as PasswordView, a new one per call.
     */
    @Provides
    public PasswordView providePresenter(MessageView view, PasswordService passwordService) {
        return new PasswordPresenter(view,passwordService);
    }
}
