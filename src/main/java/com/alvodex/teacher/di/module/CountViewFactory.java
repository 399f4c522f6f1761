/*
 * Supplies the CountView of a PersonalPerformanceModule. get() delegates to provideView on every
 * call, so it returns whatever that module currently gives; the factory keeps only the module
 * reference, never the view itself.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.view.CountView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CountViewFactory implements Factory<CountView> {
    private final PersonalPerformanceModule module;

    public CountViewFactory(PersonalPerformanceModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public CountView get() {
        // Throws NullPointerException with this message if PersonalPerformanceModule.provideView() returns null.
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CountView> create(PersonalPerformanceModule module) {
        return new CountViewFactory(module);
    }
}
