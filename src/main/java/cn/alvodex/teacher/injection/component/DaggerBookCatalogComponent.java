/*
 * Implements BookCatalogComponent for BBookCatalogActivity. Construction runs initialize() once,
 * which builds a view provider from AdapterModule and a presenter provider from that module, the
 * view provider and BookCatalogServiceFactory. It then builds a members injector that receives the
 * presenter provider. inject() delegates to that injector. None of the providers is wrapped in
 * DoubleCheck, so whether repeated get() calls share objects is left to the factories.
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.AdapterModule;
import cn.alvodex.teacher.di.AdapterPresenterFactory;
import cn.alvodex.teacher.di.AdapterViewFactory;
import cn.alvodex.teacher.remote.BookCatalogServiceFactory;
import cn.alvodex.teacher.ui.activity.BBookCatalogActivity;
import cn.alvodex.teacher.ui.activity.BookCatalogActivityMembersInjector;
import cn.alvodex.teacher.ui.contract.BookshelfView;
import cn.alvodex.teacher.ui.view.CourseView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBookCatalogComponent implements BookCatalogComponent {
    private Provider<CourseView> viewProvider;
    private Provider<BookshelfView> presenterProvider;
    private MembersInjector<BBookCatalogActivity> bookCatalogActivityMembersInjector;

    private DaggerBookCatalogComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        viewProvider = AdapterViewFactory.create(builder.adapterModule);
        presenterProvider = AdapterPresenterFactory.create(builder.adapterModule, viewProvider, BookCatalogServiceFactory.create());
        bookCatalogActivityMembersInjector = BookCatalogActivityMembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(BBookCatalogActivity activity) {
        bookCatalogActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private AdapterModule adapterModule;

        private Builder() {}

        public BookCatalogComponent build() {
            // Without a module the build stops here with IllegalStateException naming
            // AdapterModule.
            if (adapterModule == null) {
                throw new IllegalStateException(AdapterModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerBookCatalogComponent(this);
        }

        /**
         * This is the module setter, separate from the component's private initialize(Builder);
         * Preconditions.checkNotNull throws NullPointerException on null.
         */
        public Builder initialize(AdapterModule adapterModule) {
            this.adapterModule = Preconditions.checkNotNull(adapterModule);
            return this;
        }
    }
}
