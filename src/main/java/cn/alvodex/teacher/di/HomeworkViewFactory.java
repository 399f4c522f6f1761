/*
 * Dagger factory whose get() returns the ExerciseListView stored in HomeworkViewPresenterModule,
 * the same object on every call. A module constructed with null makes get() throw
 * NullPointerException through checkNotNull.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.ui.view.ExerciseListView;

public final class HomeworkViewFactory implements dagger.internal.Factory<ExerciseListView> {
    private final HomeworkViewPresenterModule module;

    public HomeworkViewFactory(HomeworkViewPresenterModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ExerciseListView get() {
        return dagger.internal.Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<ExerciseListView> create(HomeworkViewPresenterModule module) {
        return new HomeworkViewFactory(module);
    }
}
