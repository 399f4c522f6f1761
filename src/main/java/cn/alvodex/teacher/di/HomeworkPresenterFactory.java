/*
 * Dagger factory for InvitedStudentPresenter: each get() reads an ExerciseListView and a
 * StudentService from their providers and hands both to
 * HomeworkViewPresenterModule.providePresenter, which builds a new HomeworkPresenter. Nothing is
 * cached, so two get() calls give two presenters and query the providers twice.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.remote.StudentService;
import cn.alvodex.teacher.ui.contract.InvitedStudentPresenter;
import cn.alvodex.teacher.ui.view.ExerciseListView;

public final class HomeworkPresenterFactory implements dagger.internal.Factory<InvitedStudentPresenter> {
    private final HomeworkViewPresenterModule module;

    private final javax.inject.Provider<ExerciseListView> viewProvider;

    private final javax.inject.Provider<StudentService> dependencyProvider;

    public HomeworkPresenterFactory(HomeworkViewPresenterModule module, javax.inject.Provider<ExerciseListView> viewProvider, javax.inject.Provider<StudentService> dependencyProvider) {
        // These checks only apply when Java assertions are enabled.
        assert module != null;
        this.module = module;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert dependencyProvider != null;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public InvitedStudentPresenter get() {
        // The view is fetched before the service, matching the parameter order of
        // providePresenter. A null result raises NullPointerException.
        return dagger.internal.Preconditions.checkNotNull(module.providePresenter(viewProvider.get(), dependencyProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<InvitedStudentPresenter> create(HomeworkViewPresenterModule module, javax.inject.Provider<ExerciseListView> viewProvider, javax.inject.Provider<StudentService> dependencyProvider) {
        return new HomeworkPresenterFactory(module, viewProvider, dependencyProvider);
    }
}
