/*
 * Implements ChangePasswordComponent for BChangePasswordActivity by building three objects once
 * per component. The first is a MessageView provider from WidgetModule. The second is a
 * PasswordView provider taking the module, that view provider and the PasswordServiceFactory
 * provider. The third is the members injector fed by the PasswordView provider. Each inject() call
 * reuses those objects; only the providers decide what they return on each get().
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.WidgetModule;
import cn.alvodex.teacher.di.WidgetPresenterFactory;
import cn.alvodex.teacher.di.WidgetViewFactory;
import cn.alvodex.teacher.remote.PasswordServiceFactory;
import cn.alvodex.teacher.ui.activity.BChangePasswordActivity;
import cn.alvodex.teacher.ui.activity.ChangePasswordActivityMembersInjector;
import cn.alvodex.teacher.ui.contract.PasswordView;
import cn.alvodex.teacher.ui.view.MessageView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChangePasswordComponent implements ChangePasswordComponent {
    private Provider<MessageView> viewProvider;
    private Provider<PasswordView> presenterProvider;
    private MembersInjector<BChangePasswordActivity> changePasswordActivityMembersInjector;

    private DaggerChangePasswordComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        // Assigned before the next line reads it; swapping the two would hand
        // WidgetPresenterFactory a null view provider.
        viewProvider = WidgetViewFactory.create(builder.widgetModule);
        presenterProvider = WidgetPresenterFactory.create(builder.widgetModule, viewProvider, PasswordServiceFactory.create());
        changePasswordActivityMembersInjector = ChangePasswordActivityMembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(BChangePasswordActivity activity) {
        changePasswordActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private WidgetModule widgetModule;

        private Builder() {}

        public ChangePasswordComponent build() {
            // Rejected here so initialize() never reads a null module.
            if (widgetModule == null) {
                throw new IllegalStateException(WidgetModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerChangePasswordComponent(this);
        }

        /**
         * Acts as the WidgetModule setter; null throws NullPointerException, and the builder is
         * returned for chaining.
         */
        public Builder initialize(WidgetModule widgetModule) {
            this.widgetModule = Preconditions.checkNotNull(widgetModule);
            return this;
        }
    }
}
