/*
 * Dagger component that wires TextBookHomeWorkActivity. initialize() chains providers from the
 * ViewModule: one for the TaskView, one for a HomeworkService, and a presenter provider built from
 * both. inject() hands the activity to a members injector that fills it from the presenter
 * provider. Builder.viewModule() must be called before build().
 */
package com.alvodex.teacher.injection;

import com.alvodex.teacher.homework.HomeworkService;
import com.alvodex.teacher.homework.HomeworkServiceFactory;
import com.alvodex.teacher.module.PresenterFactory;
import com.alvodex.teacher.module.ViewFactory;
import com.alvodex.teacher.module.ViewModule;
import com.alvodex.teacher.ui.activity.TextBookHomeWorkActivity;
import com.alvodex.teacher.ui.activity.TextBookHomeWorkActivity_MembersInjector;
import com.alvodex.teacher.ui.presenter.ExtendedRecordView;
import com.alvodex.teacher.ui.view.TaskView;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTextBookHomeWorkComponent implements TextBookHomeWorkComponent {
    private Provider<TaskView> taskViewProvider;
    private Provider<HomeworkService> dataSourceProvider;
    private Provider<ExtendedRecordView> textBookPresenterProvider;
    private MembersInjector<TextBookHomeWorkActivity> textBookMembersInjector;

    private DaggerTextBookHomeWorkComponent(Builder builder) {
        // The assert runs only when JVM assertions are enabled.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each provider is created before the ones that take it, so the presenter provider receives
     * the already-built view and service providers.
     */
    private void initialize(final Builder builder) {

        this.taskViewProvider = ViewFactory.create(builder.module);

        // The service factory gets a no-op members injector, so nothing further is injected into
        // the HomeworkService it makes.
        this.dataSourceProvider =
                HomeworkServiceFactory.create(MembersInjectors.noOp());

        this.textBookPresenterProvider = PresenterFactory.create(builder.module, taskViewProvider, dataSourceProvider);

        this.textBookMembersInjector = TextBookHomeWorkActivity_MembersInjector.create(textBookPresenterProvider);
    }

    @Override
    public void inject(TextBookHomeWorkActivity textBookHomeWorkActivity) {
        textBookMembersInjector.injectMembers(textBookHomeWorkActivity);
    }

    public static final class Builder {
        private ViewModule module;

        private Builder() {
        }

        /**
         * A module is required. build() throws IllegalStateException naming ViewModule if viewModule()
         * was never called.
         */
        public TextBookHomeWorkComponent build() {
            if (module == null) {
                throw new IllegalStateException(ViewModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerTextBookHomeWorkComponent(this);
        }

        public Builder viewModule(ViewModule module) {
            // Preconditions.checkNotNull throws NullPointerException on a null module, so build()
            // sees either a real module or none.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
