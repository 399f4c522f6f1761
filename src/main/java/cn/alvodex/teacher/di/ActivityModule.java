/*
 * Keeps the AdvertisementView given at construction and returns it as is from provideView;
 * providePresenter combines a view and a GenericApiService into a presenter.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.remote.GenericApiService;
import cn.alvodex.teacher.ui.presenter.CourseListPresenter;
import cn.alvodex.teacher.ui.contract.MarkerView;
import cn.alvodex.teacher.ui.view.AdvertisementView;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    private AdvertisementView view;

    public ActivityModule(AdvertisementView v){
        view = v;
    }

    @Provides
    public AdvertisementView provideView(){
        return view;
    }

    /**
     * Unscoped, so every call builds a new CourseListPresenter typed as MarkerView.
     */
    @Provides
    public MarkerView providePresenter(AdvertisementView view, GenericApiService genericApiService) {
        return new CourseListPresenter(view,genericApiService);
    }
}
