/*
 * Builds the injection graph for BindPhoneActivity from a PhoneBindModule. The module is supplied
 * through Builder.bindPhoneModule on a builder from builder(). initialize turns the module into a
 * status view provider and passes it, with a verification request factory, to the presenter
 * factory. The resulting presenter provider goes to the activity's members injector. inject() only
 * delegates to that injector, so the chain is fixed once the component is built.
 */
package com.alvodex.teacher.di;

import com.alvodex.teacher.api.homework.VerificationRequestFactory;
import com.alvodex.teacher.di.module.PhoneBindModule;
import com.alvodex.teacher.di.module.PhoneBindPresenterFactory;
import com.alvodex.teacher.di.module.PhoneBindViewFactory;
import com.alvodex.teacher.ui.activity.BindPhoneActivity;
import com.alvodex.teacher.ui.activity.BindPhoneActivity_MembersInjector;
import com.alvodex.teacher.ui.presenter.MessageDialogView;
import com.alvodex.teacher.ui.view.StatusView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires PhoneBindModule into BindPhoneActivity; reachable only through newBuilder() since the
 * constructor is private.
 */
public final class BindPhoneComponentImpl implements BindPhoneComponent {

    private Provider<StatusView> viewProvider;
    private Provider<MessageDialogView> presenterProvider;
    private MembersInjector<BindPhoneActivity> bindPhoneActivityMembersInjector;

    private BindPhoneComponentImpl(Builder builder) {
        // This check runs only when assertions are enabled. The private constructor is reached
        // only from build(this).
        assert (builder != null);
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // This must run before the presenter provider is made, because that provider takes it as
        // input.
        this.viewProvider =
                PhoneBindViewFactory.create(builder.bindPhoneModule);

        // The request factory is created here with no arguments and does not depend on the module.
        this.presenterProvider =
                PhoneBindPresenterFactory.create(
                        builder.bindPhoneModule, viewProvider, VerificationRequestFactory.create());

        this.bindPhoneActivityMembersInjector =
                BindPhoneActivity_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(BindPhoneActivity bindPhoneActivity) {
        bindPhoneActivityMembersInjector.injectMembers(bindPhoneActivity);
    }

    public static final class Builder {
        private PhoneBindModule bindPhoneModule;

        private Builder() {
        }

        public BindPhoneComponent build() {
            // A builder whose module was never set is rejected before any provider exists. The
            // message is then "com.alvodex.teacher.di.module.PhoneBindModule must be set".
            if (bindPhoneModule == null) {
                throw new IllegalStateException(PhoneBindModule.class.getCanonicalName() + " must be set");
            }
            return new BindPhoneComponentImpl(this);
        }

        public Builder bindPhoneModule(PhoneBindModule module) {
            // A null module throws at once. If this is called twice, the last module is kept.
            this.bindPhoneModule = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
