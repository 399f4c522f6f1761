/*
 * Dagger factory for WordPresenter: get() takes a DataView from its provider and passes it to
 * WordViewPresenterModule.providePresenter. That method returns a new WordPagePresenter, so
 * nothing is reused between calls.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.ui.contract.WordPresenter;
import cn.alvodex.teacher.ui.view.DataView;

public final class WordPresenterFactory implements dagger.internal.Factory<WordPresenter> {
    private final WordViewPresenterModule module;

    private final javax.inject.Provider<DataView> viewProvider;

    public WordPresenterFactory(WordViewPresenterModule module, javax.inject.Provider<DataView> viewProvider) {
        // Assertions take effect only when enabled; otherwise null arguments are kept and fail in
        // get().
        assert module != null;
        this.module = module;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public WordPresenter get() {
        return dagger.internal.Preconditions.checkNotNull(module.providePresenter(viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<WordPresenter> create(WordViewPresenterModule module, javax.inject.Provider<DataView> viewProvider) {
        return new WordPresenterFactory(module, viewProvider);
    }
}
