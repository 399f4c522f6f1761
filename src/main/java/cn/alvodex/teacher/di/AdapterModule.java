/*
 * Stores the CourseView from its constructor and returns it from provideView; providePresenter
 * builds a BookshelfPresenter from a view and a BookCatalogService.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.remote.BookCatalogService;
import cn.alvodex.teacher.ui.presenter.BookshelfPresenter;
import cn.alvodex.teacher.ui.contract.BookshelfView;
import cn.alvodex.teacher.ui.view.CourseView;

import dagger.Module;
import dagger.Provides;

@Module
public class AdapterModule {

    private CourseView view;

    public AdapterModule(CourseView v){
        view = v;
    }

    @Provides
    public CourseView provideView(){
        return view;
    }

    /**
     * There is no scope annotation, so each call yields a new presenter typed as BookshelfView.
     */
    @Provides
    public BookshelfView providePresenter(CourseView view, BookCatalogService bookCatalogService) {
        return new BookshelfPresenter(view,bookCatalogService);
    }
}
