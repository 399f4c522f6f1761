/*
 * Sets up injection for BMainActivity from a MainViewPresenterModule. MainViewFactory produces a
 * ProgressView provider. MainPresenterFactory joins the module, that provider and a push service
 * factory into a MainPresenter provider, and MainActivityMembersInjector is created from the
 * presenter provider. All three are built once in the constructor, and inject forwards each
 * activity to the stored injector.
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.MainViewPresenterModule;
import cn.alvodex.teacher.di.MainPresenterFactory;
import cn.alvodex.teacher.di.MainViewFactory;
import cn.alvodex.teacher.remote.PushServiceFactory;
import cn.alvodex.teacher.ui.activity.BMainActivity;
import cn.alvodex.teacher.ui.activity.MainActivityMembersInjector;
import cn.alvodex.teacher.ui.contract.MainPresenter;
import cn.alvodex.teacher.ui.view.ProgressView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see cn.alvodex.teacher.di.MainViewPresenterModule
 * @see cn.alvodex.teacher.di.MainViewFactory
 * @see cn.alvodex.teacher.di.MainPresenterFactory
 * @see cn.alvodex.teacher.ui.activity.MainActivityMembersInjector
 */
public final class MainComponentImpl implements MainComponent {
    private Provider<ProgressView> viewProvider;

    private Provider<MainPresenter> presenterProvider;

    private MembersInjector<BMainActivity> activityMembersInjector;

    private MainComponentImpl(MainComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static MainComponentBuilder builder() {
        return new MainComponentBuilder();
    }

    /**
     * viewProvider and presenterProvider are each read by the line after their assignment, so the
     * order here is fixed.
     */
    private void initialize(final MainComponentBuilder builder) {

        this.viewProvider = MainViewFactory.create(builder.module);

        this.presenterProvider = MainPresenterFactory.create(builder.module, viewProvider, PushServiceFactory.create());

        this.activityMembersInjector = MainActivityMembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(BMainActivity bMainActivity) {
        activityMembersInjector.injectMembers(bMainActivity);
    }

    public static final class MainComponentBuilder {
        private MainViewPresenterModule module;

        private MainComponentBuilder() {
        }

        public MainComponent build() {
            // Stops before construction when initialize was skipped, since every factory reads
            // builder.module.
            if (module == null) {
                throw new IllegalStateException(MainViewPresenterModule.class.getCanonicalName()
                        + " must be set");
            }
            return new MainComponentImpl(this);
        }

        public MainComponentBuilder initialize(MainViewPresenterModule mainModule) {
            // The parameter is called mainModule, but it fills the same module field; null is
            // rejected at once.
            this.module = Preconditions.checkNotNull(mainModule);
            return this;
        }
    }
}
