/*
 * Implementation of CommComponent made through a Builder or create(). No members are injected:
 * inject hands the application to a no-op members injector, and the commModule builder method
 * rejects null but keeps nothing. The component therefore holds no state, and create() gives the
 * same result as builder().build().
 */
package cn.alvodex.android.framework.di.component;

import cn.alvodex.android.framework.di.modules.CommModule;
import cn.alvodex.android.framework.ui.CommApplication;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerCommComponent implements CommComponent {
    private DaggerCommComponent(Builder builder) {
        assert builder != null;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static CommComponent create() {
        return builder().build();
    }

    @Override
    public void inject(CommApplication app) {
        MembersInjectors.<CommApplication>noOp().injectMembers(app);
    }

    public static final class Builder {
        private Builder() {
        }

        public CommComponent build() {
            return new DaggerCommComponent(this);
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
         */
        @Deprecated
        public Builder commModule(CommModule commModule) {
            // Throws on null even though the module instance is discarded afterwards.
            Preconditions.checkNotNull(commModule);
            return this;
        }
    }
}
