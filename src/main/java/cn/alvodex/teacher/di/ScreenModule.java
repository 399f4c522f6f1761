/*
 * Keeps the ReviewView from its constructor and returns it from provideView; providePresenter
 * builds a WorkOrderPresenter from a view and a GrabOrderService.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.remote.GrabOrderService;
import cn.alvodex.teacher.ui.presenter.WorkOrderPresenter;
import cn.alvodex.teacher.ui.contract.GrabOrderPresenter;
import cn.alvodex.teacher.ui.view.ReviewView;

import dagger.Module;
import dagger.Provides;

@Module
public class ScreenModule {

    private ReviewView view;

    public ScreenModule(ReviewView v){
        view = v;
    }

    @Provides
    public ReviewView provideView(){
        return view;
    }

    /**
     * Unscoped, so each call makes a new presenter typed as GrabOrderPresenter.
     */
    @Provides
    public GrabOrderPresenter providePresenter(ReviewView view, GrabOrderService grabOrderService) {
        return new WorkOrderPresenter(view,grabOrderService);
    }
}
