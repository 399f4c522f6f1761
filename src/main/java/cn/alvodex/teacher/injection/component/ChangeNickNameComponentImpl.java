/*
 * Implements ChangeNickNameComponent by wiring three objects in a fixed chain. A NoticeView
 * provider comes from ListModule. A ChangeNickNamePresenter provider is built from that view
 * provider and a nickname service factory. A members injector then hands the presenter provider to
 * BChangeNickNameActivity. The chain is built once in the constructor, and each inject call reuses
 * the same injector. Instances come only through builder(), whose build() will not run until a
 * non-null ListModule has been passed to initialize.
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.ListModule;
import cn.alvodex.teacher.di.ListPresenterFactory;
import cn.alvodex.teacher.di.ListViewFactory;
import cn.alvodex.teacher.remote.UserNicknameServiceFactory;
import cn.alvodex.teacher.ui.activity.BChangeNickNameActivity;
import cn.alvodex.teacher.ui.activity.ChangeNickNameActivityMembersInjector;
import cn.alvodex.teacher.ui.contract.ChangeNickNamePresenter;
import cn.alvodex.teacher.ui.view.NoticeView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangeNickNameComponentImpl implements ChangeNickNameComponent {
    private Provider<NoticeView> viewProvider;

    private Provider<ChangeNickNamePresenter> presenterProvider;

    private MembersInjector<BChangeNickNameActivity> activityMembersInjector;

    private ChangeNickNameComponentImpl(ChangeNickNameComponentBuilder builder) {
        // This check runs only when Java assertions are enabled; build() is the only caller, and
        // it always passes itself.
        assert builder != null;
        initialize(builder);
    }

    public static ChangeNickNameComponentBuilder builder() {
        return new ChangeNickNameComponentBuilder();
    }

    private void initialize(final ChangeNickNameComponentBuilder builder) {

        this.viewProvider = ListViewFactory.create(builder.module);

        this.presenterProvider = ListPresenterFactory.create(builder.module, viewProvider, UserNicknameServiceFactory.create());

        this.activityMembersInjector = ChangeNickNameActivityMembersInjector
                .create(presenterProvider);
    }

    @Override
    public void inject(BChangeNickNameActivity bChangeNickNameActivity) {
        activityMembersInjector.injectMembers(bChangeNickNameActivity);
    }

    public static final class ChangeNickNameComponentBuilder {
        private ListModule module;

        private ChangeNickNameComponentBuilder() {
        }

        public ChangeNickNameComponent build() {
            if (module == null) {
                throw new IllegalStateException(ListModule.class.getCanonicalName()
                        + " must be set");
            }
            return new ChangeNickNameComponentImpl(this);
        }

        public ChangeNickNameComponentBuilder initialize(ListModule module) {
            // A null module fails here at once rather than at build(); calling again replaces the
            // module for later build() calls.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
