/*
 * Builds the injection graph for PreferenceSettingActivity from a PreferenceSettingModule. The
 * module is set with Builder.setModule on a builder from newBuilder(). The module alone yields the
 * book page view provider. The presenter factory takes only the module and that provider, with no
 * request factory. The presenter provider backs the activity's members injector, which inject()
 * applies to each activity it is given.
 */
package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.PreferenceSettingModule;
import com.alvodex.teacher.di.module.PreferenceSettingPresenterFactory;
import com.alvodex.teacher.di.module.PreferenceSettingViewFactory;
import com.alvodex.teacher.ui.activity.PreferenceSettingActivity;
import com.alvodex.teacher.ui.activity.PreferenceSettingActivity_MembersInjector;
import com.alvodex.teacher.ui.presenter.SelectionView;
import com.alvodex.teacher.ui.view.BookPageView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferenceSettingComponentImpl implements PreferenceSettingComponent {

    private Provider<BookPageView> viewProvider;
    private Provider<SelectionView> presenterProvider;
    private MembersInjector<PreferenceSettingActivity> preferenceSettingActivityMembersInjector;

    private PreferenceSettingComponentImpl(Builder builder) {
        assert (builder != null);
        // This check runs only when assertions are enabled. build() is the only caller.
        initialize(builder);
    }

    /**
     * This method is named newBuilder here, while several sibling components use builder().
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        this.viewProvider =
                PreferenceSettingViewFactory.create(
                        builder.preferenceSettingModule);

        // This step has only two inputs, and viewProvider must already be set.
        this.presenterProvider =
                PreferenceSettingPresenterFactory.create(
                        builder.preferenceSettingModule, viewProvider);

        this.preferenceSettingActivityMembersInjector =
                PreferenceSettingActivity_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(PreferenceSettingActivity activity) {
        preferenceSettingActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private PreferenceSettingModule preferenceSettingModule;

        private Builder() {
        }

        public PreferenceSettingComponent build() {
            // For example, an unset module throws
            // "com.alvodex.teacher.di.module.PreferenceSettingModule must be set".
            if (preferenceSettingModule == null) {
                throw new IllegalStateException(PreferenceSettingModule.class.getCanonicalName() + " must be set");
            }
            return new PreferenceSettingComponentImpl(this);
        }

        public Builder setModule(PreferenceSettingModule module) {
            // A null module throws at once. The last call wins.
            this.preferenceSettingModule = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
