/*
 * Fetches the work order ids offered to the teacher and submits a grab request for one order,
 * forwarding results to ReviewView. Both responses arrive as XsonObject, and their "data" field is
 * converted with GsonU into a model class.
 */
package cn.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.remote.GrabOrderService;
import cn.alvodex.teacher.model.TeacherWorkorder;
import cn.alvodex.teacher.model.GrabOrderResponse;
import cn.alvodex.teacher.model.WorkOrderIds;
import cn.alvodex.teacher.ui.commons.BaseRepository;
import cn.alvodex.teacher.ui.contract.GrabOrderPresenter;
import cn.alvodex.teacher.ui.view.ReviewView;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.XsonCallback;
import cn.selvonia.commons.converter.XsonObject;
import cn.selvonia.commons.tools.GsonU;

public class WorkOrderPresenter extends BaseRepository implements GrabOrderPresenter {
    ReviewView view;
    GrabOrderService model;

    public WorkOrderPresenter(ReviewView view, GrabOrderService model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void loadWorkOrders() {
        model.grabOrderInfo(new XsonCallback() {
            @Override
            public void success(XsonObject response) {
                // "data" is converted into the WorkOrderIds holder that the view receives.
                WorkOrderIds ids = GsonU.convert(response.getString("data"), WorkOrderIds.class);
                // A null result or id list means there is nothing to show, so the empty state is displayed.
                if (ids != null && ids.getWorkOrderIds() != null) {
                    view.showOrders(ids);
                } else {
                    view.onAfterInit();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                view.showRetrofitError(error);
                // Besides the raw error, the network-unavailable text is shown, read through
                // context.getString.
                view.showError(context.getString(R.string.havnotnetwork));
            }

        });
    }

    /**
     * isLongPress and deleteIndex are not sent to the server. They are handed back unchanged to
     * onGrabResult or onGrabRequestFailed.
     */
    @Override
    public void submitWorkOrder(TeacherWorkorder order, final boolean isLongPress, final int deleteIndex) {
        model.grabOrder(order, new XsonCallback() {
            @Override
            public void success(XsonObject response) {
                // Only returnCode 200 converts "data" and notifies the view. Other codes lead to
                // no view call.
                if (response.equals("returnCode", 200)) {
                    GrabOrderResponse order = GsonU.convert(response.getString("data"), GrabOrderResponse.class);
                    view.onGrabResult(order, isLongPress, deleteIndex);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                view.showRetrofitError(error);
                view.onGrabRequestFailed(isLongPress, deleteIndex);
            }
        });
    }
}
