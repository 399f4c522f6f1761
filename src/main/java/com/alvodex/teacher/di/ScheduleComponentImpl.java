/*
 * Builds the injection graph for ScheduleActivity from a ScheduleModule. The module is given
 * through Builder.setModule on a builder from newBuilder(). The module yields a statistics view
 * provider. The presenter factory combines that provider with a schedule service factory from the
 * cn.alvodex.teacher.remote package. The presenter provider backs the activity's members injector,
 * and inject() delegates to it.
 */
package com.alvodex.teacher.di;

import cn.alvodex.teacher.remote.ScheduleServiceFactory;
import com.alvodex.teacher.di.module.ScheduleModule;
import com.alvodex.teacher.di.module.SchedulePresenterFactory;
import com.alvodex.teacher.di.module.ScheduleViewFactory;
import com.alvodex.teacher.ui.activity.ScheduleActivity;
import com.alvodex.teacher.ui.activity.ScheduleActivity_MembersInjector;
import com.alvodex.teacher.ui.presenter.PreferenceView;
import com.alvodex.teacher.ui.view.StatisticsView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScheduleComponentImpl implements ScheduleComponent {

    private Provider<StatisticsView> viewProvider;
    private Provider<PreferenceView> presenterProvider;
    private MembersInjector<ScheduleActivity> scheduleActivityMembersInjector;

    private ScheduleComponentImpl(Builder builder) {
        assert (builder != null);
        // This check runs only when assertions are enabled. build() is the only caller.
        initialize(builder);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        this.viewProvider =
                ScheduleViewFactory.create(
                        builder.scheduleModule);

        // The service factory is created here, independent of the module. viewProvider must be set
        // above.
        this.presenterProvider =
                SchedulePresenterFactory.create(
                        builder.scheduleModule, viewProvider, ScheduleServiceFactory.create());
        this.scheduleActivityMembersInjector =
                ScheduleActivity_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(ScheduleActivity activity) {
        scheduleActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private ScheduleModule scheduleModule;

        private Builder() {
        }

        public ScheduleComponent build() {
            // An unset module throws "com.alvodex.teacher.di.module.ScheduleModule must be set".
            if (scheduleModule == null) {
                throw new IllegalStateException(ScheduleModule.class.getCanonicalName() + " must be set");
            }
            return new ScheduleComponentImpl(this);
        }

        public Builder setModule(ScheduleModule module) {
            // A null module throws. Repeated calls overwrite the stored module.
            this.scheduleModule = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
