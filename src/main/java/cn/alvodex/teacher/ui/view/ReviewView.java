package cn.alvodex.teacher.ui.view;

import cn.alvodex.teacher.model.GrabOrderResponse;
import cn.alvodex.teacher.model.WorkOrderIds;
import cn.alvodex.teacher.ui.commons.ErrorView;

/**
 * Grab-order contract: the open work orders, the result of a grab (single or long-press, with
 * the row), a failed grab request, and no orders.
 */
public interface ReviewView extends ErrorView {
    void onGrabResult(GrabOrderResponse grabOrderResponse, boolean isSingleOrder, int position);

    void showOrders(WorkOrderIds orders);

    void onGrabRequestFailed(boolean isSingleOrder, int position);

    void onAfterInit();
}
