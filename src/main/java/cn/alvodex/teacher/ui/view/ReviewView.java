package cn.alvodex.teacher.ui.view;

import cn.alvodex.teacher.model.GrabOrderResponse;
import cn.alvodex.teacher.model.WorkOrderIds;
import cn.alvodex.teacher.ui.commons.ErrorView;

/**
 * Review contract; showReview and showReviewState both carry the page they apply to.
 */
public interface ReviewView extends ErrorView {
    void showReview(GrabOrderResponse order, boolean success, int page);

    void showWorkOrder(WorkOrderIds ids);

    void showReviewState(boolean enable, int page);

    void hideReview();
}
