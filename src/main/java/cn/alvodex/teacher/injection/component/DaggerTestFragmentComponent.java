/*
 * Implements TestFragmentComponent for three test fragment classes. initialize() creates an
 * ItemListView provider from ItemListModule and a ClozePresenter provider from that module and
 * view provider. It then creates three members injectors, each receiving that same presenter
 * provider. The three inject() overloads are chosen by the argument's static type, and each
 * delegates to its own injector. The builder's module setter is named testQuestionModule, while
 * the field it fills is testFragmentModule.
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.ItemListModule;
import cn.alvodex.teacher.di.ItemListPresenterFactory;
import cn.alvodex.teacher.di.ItemListViewFactory;
import cn.alvodex.teacher.ui.contract.ClozePresenter;
import cn.alvodex.teacher.ui.fragment.BTestClozeCourseWithQuestionFragment;
import cn.alvodex.teacher.ui.fragment.BTestMultipleChoiceCourseFragment;
import cn.alvodex.teacher.ui.fragment.BTestReadingCourseFragment;
import cn.alvodex.teacher.ui.fragment.BTestMultipleChoiceCourseFragmentMembersInjector;
import cn.alvodex.teacher.ui.fragment.BTestReadingCourseFragmentMembersInjector;
import cn.alvodex.teacher.ui.fragment.ClozeCourseFragmentInjector;
import cn.alvodex.teacher.ui.view.ItemListView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * One component injects three test fragment types. It builds a single view provider and a single
 * presenter provider from ItemListModule.
 */
public final class DaggerTestFragmentComponent implements TestFragmentComponent {
    private Provider<ItemListView> viewProvider;
    /**
     * Not wrapped in DoubleCheck, so whether the three fragment types get one presenter instance
     * or separate ones is decided by ItemListPresenterFactory.
     */
    private Provider<ClozePresenter> presenterProvider;
    private MembersInjector<BTestMultipleChoiceCourseFragment> multipleChoiceCourseFragmentMembersInjector;
    private MembersInjector<BTestClozeCourseWithQuestionFragment> clozeCourseFragmentMembersInjector;
    private MembersInjector<BTestReadingCourseFragment> readingCourseFragmentMembersInjector;

    private DaggerTestFragmentComponent(Builder builder) {
        // Checked only when assertions are enabled; build() always passes the builder itself.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        viewProvider = ItemListViewFactory.create(builder.testFragmentModule);
        presenterProvider = ItemListPresenterFactory.create(builder.testFragmentModule, viewProvider);
        // All three injectors must be created after presenterProvider is set, because each
        // captures it at creation.
        multipleChoiceCourseFragmentMembersInjector = BTestMultipleChoiceCourseFragmentMembersInjector.create(presenterProvider);
        clozeCourseFragmentMembersInjector = ClozeCourseFragmentInjector.create(presenterProvider);
        readingCourseFragmentMembersInjector = BTestReadingCourseFragmentMembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(BTestMultipleChoiceCourseFragment fragment) {
        multipleChoiceCourseFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(BTestClozeCourseWithQuestionFragment fragment) {
        clozeCourseFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(BTestReadingCourseFragment fragment) {
        readingCourseFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private ItemListModule testFragmentModule;

        private Builder() {}

        /**
         * Each call returns a new component, and every one of them shares the same
         * ItemListModule.
         */
        public TestFragmentComponent build() {
            // Without a module, build() throws IllegalStateException naming ItemListModule instead
            // of letting the factories read null.
            if (testFragmentModule == null) {
                throw new IllegalStateException(ItemListModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerTestFragmentComponent(this);
        }

        public Builder testQuestionModule(ItemListModule testFragmentModule) {
            // checkNotNull throws NullPointerException, so a null module is caught at the setter
            // rather than at build().
            this.testFragmentModule = Preconditions.checkNotNull(testFragmentModule);
            return this;
        }
    }
}
