/*
 * Implements AdvertisementComponent by hand-wiring three objects once per component. The Builder
 * collects an ActivityModule, and build() checks it and constructs the component, whose
 * initialize() chains the providers. The view provider comes from the module, and the presenter
 * provider combines the module, that view provider and a GenericApiServiceFactory provider. The
 * members injector then writes the presenter into a BAdvertisementActivity. inject() only
 * delegates, so every injection draws from the providers built at construction.
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.ActivityModule;
import cn.alvodex.teacher.di.ActivityPresenterFactory;
import cn.alvodex.teacher.di.ActivityViewFactory;
import cn.alvodex.teacher.remote.GenericApiServiceFactory;
import cn.alvodex.teacher.ui.activity.AdvertisementActivityMembersInjector;
import cn.alvodex.teacher.ui.activity.BAdvertisementActivity;
import cn.alvodex.teacher.ui.contract.MarkerView;
import cn.alvodex.teacher.ui.view.AdvertisementView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAdvertisementComponent implements AdvertisementComponent {
    private Provider<AdvertisementView> viewProvider;
    private Provider<MarkerView> presenterProvider;
    private MembersInjector<BAdvertisementActivity> advertisementActivityMembersInjector;

    private DaggerAdvertisementComponent(Builder builder) {
        // Checked only when Java assertions are enabled; the private constructor is reached only
        // from build(), which passes the builder itself.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        // viewProvider must be assigned before the next line hands it to the presenter factory, or
        // that factory would capture null.
        viewProvider = ActivityViewFactory.create(builder.activityModule);
        presenterProvider = ActivityPresenterFactory.create(builder.activityModule, viewProvider, GenericApiServiceFactory.create());
        advertisementActivityMembersInjector = AdvertisementActivityMembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(BAdvertisementActivity activity) {
        advertisementActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private ActivityModule activityModule;

        private Builder() {}

        public AdvertisementComponent build() {
            // Fails at build time with the module's canonical name in the message, instead of
            // letting the factories in initialize() receive null.
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAdvertisementComponent(this);
        }

        public Builder activityModule(ActivityModule activityModule) {
            // checkNotNull throws NullPointerException, so a null module is rejected at the setter
            // rather than at build().
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }
    }
}
