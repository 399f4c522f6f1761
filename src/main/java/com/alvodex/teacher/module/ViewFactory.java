/*
 * Hands out the TaskView held by a ViewModule through provideView, so every call returns that same
 * instance; a null view throws a NullPointerException.
 */
package com.alvodex.teacher.module;

import com.alvodex.teacher.ui.view.TaskView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewFactory implements Factory {
    private final ViewModule module;

    @Override
    public Object get() {
        return createView();
    }

    public ViewFactory(ViewModule module) {
        assert module != null;
        this.module = module;
    }

    public TaskView createView() {
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TaskView> create(ViewModule module) {
        return new ViewFactory(module);
    }
}
