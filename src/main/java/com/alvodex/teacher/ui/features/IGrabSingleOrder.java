/*
 * Declares callbacks for loading order info and for grabbing an order, each with an error variant;
 * the grab callbacks also carry isGrab and a _where int.
 */
package com.alvodex.teacher.ui.features;

import com.alvodex.teacher.model.GrabOrderResult;
import com.alvodex.teacher.model.GrabOrders;
import com.alvodex.teacher.ui.commons.BaseViewInferface;

public interface IGrabSingleOrder extends BaseViewInferface {

    void getOrdersInfoSuccess(GrabOrders grabOrders);
    void getOrdersInfoError();

    void grabOrderResult(GrabOrderResult result, boolean isGrab,int _where);
    void grabOrderResultError(boolean isGrab,int _where);

}
