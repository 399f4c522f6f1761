/*
 * Connects BMyOnlineStudentsActivity to its presenter through an InviteViewPresenterModule.
 * InviteViewFactory makes a ResultView provider. InvitePresenterFactory combines the module, that
 * provider and an invite service factory into an OnlineStudentsPresenter provider, and the
 * activity's members injector is built on the presenter provider. The builder's setter is
 * rViewPresenterModule. build() creates a component whose constructor runs the wiring once, and
 * inject then only delegates.
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.InviteViewPresenterModule;
import cn.alvodex.teacher.di.InvitePresenterFactory;
import cn.alvodex.teacher.di.InviteViewFactory;
import cn.alvodex.teacher.remote.InviteServiceFactory;
import cn.alvodex.teacher.ui.activity.BMyOnlineStudentsActivity;
import cn.alvodex.teacher.ui.activity.MyOnlineStudentsActivityMembersInjector;
import cn.alvodex.teacher.ui.contract.OnlineStudentsPresenter;
import cn.alvodex.teacher.ui.view.ResultView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see cn.alvodex.teacher.di.InviteViewPresenterModule
 * @see cn.alvodex.teacher.di.InviteViewFactory
 * @see cn.alvodex.teacher.di.InvitePresenterFactory
 * @see cn.alvodex.teacher.ui.activity.MyOnlineStudentsActivityMembersInjector
 */
public final class OnlineStudentsComponentImpl implements OnlineStudentsComponent {
    /**
     * Needed only while initialize builds the presenter provider.
     */
    private Provider<ResultView> viewProvider;

    /**
     * Typed as OnlineStudentsPresenter. This is what MyOnlineStudentsActivityMembersInjector receives.
     */
    private Provider<OnlineStudentsPresenter> presenterProvider;

    /**
     * Set last in initialize and used by every inject call.
     */
    private MembersInjector<BMyOnlineStudentsActivity> activityMembersInjector;

    private OnlineStudentsComponentImpl(OnlineStudentsComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static OnlineStudentsComponentBuilder builder() {
        return new OnlineStudentsComponentBuilder();
    }

    /**
     * The ResultView provider must exist before the presenter factory reads it, and presenterProvider
     * before the activity injector is created.
     */
    private void initialize(final OnlineStudentsComponentBuilder builder) {

        this.viewProvider = InviteViewFactory.create(builder.module);

        this.presenterProvider = InvitePresenterFactory.create(builder.module, viewProvider, InviteServiceFactory.create());

        this.activityMembersInjector =
                MyOnlineStudentsActivityMembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(BMyOnlineStudentsActivity bMyOnlineStudentsActivity) {
        // Injects the given activity with members drawn from presenterProvider; the same injector
        // serves every call.
        activityMembersInjector.injectMembers(bMyOnlineStudentsActivity);
    }

    public static final class OnlineStudentsComponentBuilder {
        private InviteViewPresenterModule module;

        private OnlineStudentsComponentBuilder() {
        }

        /**
         * Throws IllegalStateException when no InviteViewPresenterModule was set.
         */
        public OnlineStudentsComponent build() {
            if (module == null) {
                throw new IllegalStateException(InviteViewPresenterModule.class.getCanonicalName()
                        + " must be set");
            }
            return new OnlineStudentsComponentImpl(this);
        }

        public OnlineStudentsComponentBuilder rViewPresenterModule(InviteViewPresenterModule module) {
            // The only way to provide the module that build() checks; a null argument throws here
            // instead.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
