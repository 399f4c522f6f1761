/*
 * Dagger module that serves the DataView from its constructor and wraps an injected DataView in a
 * new WordPagePresenter, returned as WordPresenter.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.ui.presenter.WordPagePresenter;
import cn.alvodex.teacher.ui.contract.WordPresenter;
import cn.alvodex.teacher.ui.view.DataView;

import dagger.Module;
import dagger.Provides;

@Module
public class WordViewPresenterModule {

    private DataView view;

    public WordViewPresenterModule(DataView view) {
        this.view = view;
    }

    @Provides
    public DataView provideView() {
        return view;
    }

    @Provides
    public WordPresenter providePresenter(DataView view) {
        return new WordPagePresenter(view);
    }
}
