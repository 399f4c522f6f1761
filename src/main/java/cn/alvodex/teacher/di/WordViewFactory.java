/*
 * Dagger factory returning the DataView held by WordViewPresenterModule on every get(). A null
 * view in the module makes checkNotNull throw NullPointerException.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.ui.view.DataView;

public final class WordViewFactory implements dagger.internal.Factory<DataView> {
    private final WordViewPresenterModule module;

    public WordViewFactory(WordViewPresenterModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public DataView get() {
        return dagger.internal.Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<DataView> create(WordViewPresenterModule module) {
        return new WordViewFactory(module);
    }
}
