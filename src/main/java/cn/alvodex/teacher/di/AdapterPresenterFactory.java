/*
 * Produces a BookshelfView on demand: get() asks the view provider and the BookCatalogService
 * provider for values, hands both to AdapterModule.providePresenter, and throws if the module
 * returns null. No instance is stored between calls.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.remote.BookCatalogService;
import cn.alvodex.teacher.ui.contract.BookshelfView;
import cn.alvodex.teacher.ui.view.CourseView;

import javax.inject.Provider;

public final class AdapterPresenterFactory implements dagger.internal.Factory<BookshelfView> {
  private final AdapterModule module;
  private final Provider<CourseView> viewProvider;
  private final Provider<BookCatalogService> dataProvider;

  public AdapterPresenterFactory(AdapterModule module, Provider<CourseView> viewProvider, Provider<BookCatalogService> dataProvider) {  
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  @Override
  public BookshelfView get() {  
    // Providers are queried in argument order, view first and then the service, before the module
    // builds the presenter.
    return dagger.internal.Preconditions.checkNotNull(module.providePresenter(viewProvider.get(), dataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<BookshelfView> create(AdapterModule module, Provider<CourseView> viewProvider, Provider<BookCatalogService> dataProvider) {  
    return new AdapterPresenterFactory(module, viewProvider, dataProvider);
  }
}
