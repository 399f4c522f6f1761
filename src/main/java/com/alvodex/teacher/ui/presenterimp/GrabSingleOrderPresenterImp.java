/*
 * Loads open work orders and sends a grab request for one of them through
 * GrabSingleOrderInteractor, reporting each outcome to the IGrabSingleOrder view. Both calls parse
 * the "data" field of the XsonObject response with GsonU. grabOrder passes isOnlyOne and position
 * through to the view unchanged, in both the success and failure callbacks.
 */
package com.alvodex.teacher.ui.presenterimp;

import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.XsonCallback;
import cn.selvonia.commons.converter.XsonObject;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.interactors.GrabSingleOrderInteractor;
import com.alvodex.teacher.model.GrabOneOrder;
import com.alvodex.teacher.model.GrabOrderResult;
import com.alvodex.teacher.model.GrabOrders;
import com.alvodex.teacher.ui.commons.BasePresenterImp;
import com.alvodex.teacher.ui.features.IGrabSingleOrder;
import com.alvodex.teacher.ui.presenter.GrabSingleOrderPresenter;
import com.alvodex.teacher.utils.tools.L;

public class GrabSingleOrderPresenterImp extends BasePresenterImp implements GrabSingleOrderPresenter {

    IGrabSingleOrder viewInterface;
    GrabSingleOrderInteractor interactor;

    public GrabSingleOrderPresenterImp(IGrabSingleOrder viewInterface, GrabSingleOrderInteractor grabSingleOrderInteractor) {
        this.viewInterface = viewInterface;
        this.interactor = grabSingleOrderInteractor;
    }


    @Override
    public void grabOrderInfo() {
        interactor.getGrabOrderInfo(new XsonCallback() {
            @Override
            public void success(XsonObject xsonObject) {

                GrabOrders grabOrders = GsonU.convert(xsonObject.getString("data"),GrabOrders.class);
                L.e("grabOrders" +grabOrders);
                // A response counts as success only when it parses and has a non-null
                // workOrderIds. Anything else, including missing data, gives getOrdersInfoError.
                if (grabOrders != null && grabOrders.getWorkOrderIds() != null){
                    viewInterface.getOrdersInfoSuccess(grabOrders);
                }else {
                    viewInterface.getOrdersInfoError();
                }

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                viewInterface.interError(retrofitError);
                // On failure the view gets both the raw error and a fixed tip string.
                viewInterface.onTip("请检查网络");
            }
        });

    }

    @Override
    public void grabOrder(GrabOneOrder grabOneOrder, final boolean isOnlyOne, final int position) {

        interactor.grabOrder(grabOneOrder, new XsonCallback() {
            @Override
            public void success(XsonObject xsonObject) {
                // Only a returnCode of 200 reaches the view. A successful response with any other
                // code ends the call with no view callback.
                if (xsonObject.equals("returnCode", 200)) {
                    GrabOrderResult grabOrderResult =  GsonU.convert(xsonObject.getString("data"),GrabOrderResult.class);
                    viewInterface.grabOrderResult(grabOrderResult ,isOnlyOne , position);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                viewInterface.interError(retrofitError);
                // Failure passes back the same isOnlyOne and position the caller gave, so the view
                // can match the error to its row.
                viewInterface .grabOrderResultError(isOnlyOne,position);
            }
        });

    }
}
