/*
 * Holds the AdvertisementView and GenericApiService given to its constructor and adds no
 * behaviour. MarkerView, which it implements, declares no methods.
 */
package cn.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.remote.GenericApiService;
import cn.alvodex.teacher.ui.commons.BaseRepository;
import cn.alvodex.teacher.ui.contract.MarkerView;
import cn.alvodex.teacher.ui.view.AdvertisementView;

public class CourseListPresenter extends BaseRepository implements MarkerView {
    AdvertisementView view;
    GenericApiService apiService;

    public CourseListPresenter(AdvertisementView view, GenericApiService apiService) {
        this.view = view;
        this.apiService = apiService;
    }
}
