/*
 * Builds the injection graph for BGrabSingleOrderActivity from a ScreenModule. ScreenViewFactory
 * yields a ReviewView provider. ScreenPresenterFactory combines it with a default service factory
 * into a GrabOrderPresenter provider, and the activity's members injector receives that presenter
 * provider. The graph is fixed at construction, and inject only applies the stored injector.
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.ScreenModule;
import cn.alvodex.teacher.di.ScreenPresenterFactory;
import cn.alvodex.teacher.di.ScreenViewFactory;
import cn.alvodex.teacher.remote.DefaultServiceFactory;
import cn.alvodex.teacher.ui.activity.BGrabSingleOrderActivity;
import cn.alvodex.teacher.ui.activity.GrabSingleOrderActivityMembersInjector;
import cn.alvodex.teacher.ui.contract.GrabOrderPresenter;
import cn.alvodex.teacher.ui.view.ReviewView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see cn.alvodex.teacher.di.ScreenViewFactory
 */
public final class GrabSingleOrderComponentImpl implements GrabSingleOrderComponent {
    private Provider<ReviewView> viewProvider;

    private Provider<GrabOrderPresenter> presenterProvider;

    private MembersInjector<BGrabSingleOrderActivity> activityMembersInjector;

    private GrabSingleOrderComponentImpl(GrabSingleOrderComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static GrabSingleOrderComponentBuilder builder() {
        return new GrabSingleOrderComponentBuilder();
    }

    /**
     * Order matters: each line reads the field set by the line before it, so swapping them would
     * pass a null provider on.
     */
    private void initialize(final GrabSingleOrderComponentBuilder builder) {

        this.viewProvider = ScreenViewFactory.create(builder.module);

        this.presenterProvider = ScreenPresenterFactory.create(builder.module, viewProvider, DefaultServiceFactory.create());

        this.activityMembersInjector = GrabSingleOrderActivityMembersInjector
                .create(presenterProvider);
    }

    @Override
    public void inject(BGrabSingleOrderActivity bGrabSingleOrderActivity) {
        activityMembersInjector.injectMembers(bGrabSingleOrderActivity);
    }

    public static final class GrabSingleOrderComponentBuilder {
        private ScreenModule module;

        private GrabSingleOrderComponentBuilder() {
        }

        public GrabSingleOrderComponent build() {
            // Fails fast when initialize(ScreenModule) was never called, since every factory in
            // initialize reads builder.module.
            if (module == null) {
                throw new IllegalStateException(ScreenModule.class.getCanonicalName()
                        + " must be set");
            }
            return new GrabSingleOrderComponentImpl(this);
        }

        public GrabSingleOrderComponentBuilder initialize(ScreenModule module) {
            // Null is rejected here; a later call overwrites the stored module.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
