/*
 * Wires the change-server screen from a ProfileViewPresenterModule. A ShareView provider feeds a
 * ChangeServerPresenter provider, which also takes a course service factory. That presenter
 * provider is the only input to the activity's members injector. Everything is built once in the
 * private constructor, so inject only replays the stored injector on each BChangeServerActivity
 * passed in. Instances come only from builder(), then initialize(module), then build().
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.ProfileViewPresenterModule;
import cn.alvodex.teacher.di.PresenterFactory;
import cn.alvodex.teacher.di.ViewFactory;
import cn.alvodex.teacher.remote.CourseServiceFactory;
import cn.alvodex.teacher.ui.activity.BChangeServerActivity;
import cn.alvodex.teacher.ui.activity.ChangeServerActivityMembersInjector;
import cn.alvodex.teacher.ui.contract.ChangeServerPresenter;
import cn.alvodex.teacher.ui.view.ShareView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangeServerComponentImpl implements ChangeServerComponent {
    private Provider<ShareView> viewProvider;

    private Provider<ChangeServerPresenter> presenterProvider;

    /**
     * Assigned last in initialize, so it is ready before any inject call can reach it.
     */
    private MembersInjector<BChangeServerActivity> activityMembersInjector;

    private ChangeServerComponentImpl(ChangeServerComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static ChangeServerComponentBuilder builder() {
        return new ChangeServerComponentBuilder();
    }

    /**
     * This uses the generic ViewFactory and PresenterFactory with ProfileViewPresenterModule. The view
     * provider must be assigned before the presenter factory reads it.
     */
    private void initialize(final ChangeServerComponentBuilder builder) {

        this.viewProvider = ViewFactory.create(builder.module);

        this.presenterProvider = PresenterFactory.create(builder.module, viewProvider, CourseServiceFactory.create());

        this.activityMembersInjector = ChangeServerActivityMembersInjector
                .create(presenterProvider);
    }

    @Override
    public void inject(BChangeServerActivity bChangeServerActivity) {
        // Each call injects the given activity afresh; the same injector serves every activity
        // passed to this component.
        activityMembersInjector.injectMembers(bChangeServerActivity);
    }

    public static final class ChangeServerComponentBuilder {
        private ProfileViewPresenterModule module;

        private ChangeServerComponentBuilder() {
        }

        /**
         * Throws IllegalStateException if ProfileViewPresenterModule was not supplied.
         */
        public ChangeServerComponent build() {
            if (module == null) {
                throw new IllegalStateException(ProfileViewPresenterModule.class.getCanonicalName()
                        + " must be set");
            }
            return new ChangeServerComponentImpl(this);
        }

        public ChangeServerComponentBuilder initialize(ProfileViewPresenterModule module) {
            // Null is rejected at once; a second call replaces the module that later build() calls
            // use.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
