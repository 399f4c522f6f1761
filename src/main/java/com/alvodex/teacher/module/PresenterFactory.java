/*
 * Supplies an ExtendedRecordView each time get or createPresenter runs. It fetches a TaskView and
 * a HomeworkService from their providers and passes both to ViewModule.providePresenter, which
 * builds a new HomeworkPresenter, so nothing is cached. A null result throws a
 * NullPointerException with the message shown.
 */
package com.alvodex.teacher.module;

import com.alvodex.teacher.homework.HomeworkService;
import com.alvodex.teacher.ui.presenter.ExtendedRecordView;
import com.alvodex.teacher.ui.view.TaskView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterFactory implements Factory {
    private final ViewModule module;
    private final Provider<TaskView> viewProvider;
    private final Provider<HomeworkService> dependencyProvider;

    /**
     * Factory is used raw, so get returns Object; createPresenter is the typed path.
     */
    @Override
    public Object get() {
        return createPresenter();
    }

    public PresenterFactory(ViewModule module, Provider<TaskView> viewProvider, Provider<HomeworkService> dependencyProvider) {
        // These assert checks run only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert dependencyProvider != null;
        this.dependencyProvider = dependencyProvider;
    }

    public ExtendedRecordView createPresenter() {
        return Preconditions.checkNotNull(module.providePresenter(viewProvider.get(), dependencyProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ExtendedRecordView> create(ViewModule module, Provider<TaskView> viewProvider, Provider<HomeworkService> dependencyProvider) {
        return new PresenterFactory(module, viewProvider, dependencyProvider);
    }
}
