/*
 * Builds view, model and presenter providers, in that order, from a GradeUploadModule given
 * through Builder.classModule. The order matters because the presenter factory takes the other two
 * providers. Unlike the activity components in this package, inject() does not use these
 * providers. Instead, it passes the fragment to the no-op injector from Dagger's MembersInjectors.
 * The providers remain as fields of the component after initialize.
 */
package com.alvodex.teacher.di;

import com.alvodex.teacher.api.homework.ClassRequest;
import com.alvodex.teacher.di.module.GradeUploadModelFactory;
import com.alvodex.teacher.di.module.GradeUploadModule;
import com.alvodex.teacher.di.module.GradeUploadPresenterFactory;
import com.alvodex.teacher.di.module.GradeUploadViewFactory;
import com.alvodex.teacher.ui.fragment.ClassFragment;
import com.alvodex.teacher.ui.presenter.EmptyCallback;
import com.alvodex.teacher.ui.view.MessageOnlyView;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires GradeUploadModule's view, model and presenter providers; there is no members injector
 * field.
 */
public final class ClassFragmentComponentImpl implements ClassFragmentComponent {

    private Provider<MessageOnlyView> viewProvider;
    private Provider<ClassRequest> modelProvider;
    private Provider<EmptyCallback> presenterProvider;

    private ClassFragmentComponentImpl(Builder builder) {
        // This check runs only when assertions are enabled. build() is the only caller.
        assert (builder != null);
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // The view and model providers depend only on the module, so they can be built in either
        // order. Both must be built before the presenter provider.
        this.viewProvider =
                GradeUploadViewFactory.create(builder.classFragmentModule);
        this.modelProvider =
                GradeUploadModelFactory.create(builder.classFragmentModule);
        // The model provider is passed before the view provider here, unlike the view-first order
        // in the other components.
        this.presenterProvider =
                GradeUploadPresenterFactory.create(
                        builder.classFragmentModule, modelProvider, viewProvider);
    }

    @Override
    public void inject(ClassFragment classFragment) {
        // ClassFragment has no members to inject
        MembersInjectors.<ClassFragment>noOp().injectMembers(classFragment);
    }

    public static final class Builder {
        private GradeUploadModule classFragmentModule;

        private Builder() {
        }

        public ClassFragmentComponent build() {
            // Without a call to classModule(...) first, this throws
            // "com.alvodex.teacher.di.module.GradeUploadModule must be set".
            if (classFragmentModule == null) {
                throw new IllegalStateException(GradeUploadModule.class.getCanonicalName() + " must be set");
            }
            return new ClassFragmentComponentImpl(this);
        }

        public Builder classModule(GradeUploadModule module) {
            // A null module throws here. A later call replaces the stored module.
            this.classFragmentModule = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
