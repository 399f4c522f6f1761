/*
 * Assembles injection for BMyInvitedStudentDetailActivity from a HomeworkViewPresenterModule.
 * HomeworkViewFactory turns the module into an ExerciseListView provider. HomeworkPresenterFactory
 * takes the module, that provider and a student service factory to make an InvitedStudentPresenter
 * provider. The activity's members injector is built from the presenter provider alone.
 * Construction runs this chain once, and after that inject just delegates to the stored injector.
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.HomeworkViewPresenterModule;
import cn.alvodex.teacher.di.HomeworkPresenterFactory;
import cn.alvodex.teacher.di.HomeworkViewFactory;
import cn.alvodex.teacher.remote.StudentServiceFactory;
import cn.alvodex.teacher.ui.activity.BMyInvitedStudentDetailActivity;
import cn.alvodex.teacher.ui.activity.MyInvitedStudentDetailActivityMembersInjector;
import cn.alvodex.teacher.ui.contract.InvitedStudentPresenter;
import cn.alvodex.teacher.ui.view.ExerciseListView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see cn.alvodex.teacher.di.HomeworkViewPresenterModule
 * @see cn.alvodex.teacher.di.HomeworkPresenterFactory
 * @see cn.alvodex.teacher.di.HomeworkViewFactory
 * @see cn.alvodex.teacher.ui.activity.MyInvitedStudentDetailActivityMembersInjector
 */
public final class InvitedStudentDetailComponentImpl implements InvitedStudentDetailComponent {
    /**
     * Read only inside initialize, where it is handed to the presenter factory.
     */
    private Provider<ExerciseListView> viewProvider;

    private Provider<InvitedStudentPresenter> presenterProvider;

    private MembersInjector<BMyInvitedStudentDetailActivity> activityMembersInjector;

    private InvitedStudentDetailComponentImpl(InvitedStudentDetailComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static InvitedStudentDetailComponentBuilder builder() {
        return new InvitedStudentDetailComponentBuilder();
    }

    /**
     * Steps run in dependency order: view provider, then presenter provider, then injector; each
     * step reads the field that the step before it assigned.
     */
    private void initialize(final InvitedStudentDetailComponentBuilder builder) {

        this.viewProvider = HomeworkViewFactory.create(builder.module);

        this.presenterProvider = HomeworkPresenterFactory.create(builder.module, viewProvider, StudentServiceFactory.create());

        this.activityMembersInjector = MyInvitedStudentDetailActivityMembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(BMyInvitedStudentDetailActivity bMyInvitedStudentDetailActivity) {
        activityMembersInjector.injectMembers(bMyInvitedStudentDetailActivity);
    }

    public static final class InvitedStudentDetailComponentBuilder {
        private HomeworkViewPresenterModule module;

        private InvitedStudentDetailComponentBuilder() {
        }

        /**
         * Throws IllegalStateException if HomeworkViewPresenterModule was not supplied.
         */
        public InvitedStudentDetailComponent build() {
            if (module == null) {
                throw new IllegalStateException(HomeworkViewPresenterModule.class.getCanonicalName()
                        + " must be set");
            }
            return new InvitedStudentDetailComponentImpl(this);
        }

        /**
         * This is the only way to supply the module that build() checks for; null is rejected
         * immediately, and a repeat call replaces it.
         */
        public InvitedStudentDetailComponentBuilder qViewPresenterModule(HomeworkViewPresenterModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
