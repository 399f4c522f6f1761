/*
 * Shows the work orders a teacher can grab and sends a grab request for one of them. initView asks
 * the presenter for order info, and getOrdersInfoSuccess stores the answer in mGrabOrders. It then
 * shows a single-order panel with one big button, or a list, depending on whether exactly one work
 * order came back. A click builds a GrabOneOrder and calls presenter.grabOrder with an isOnlyOne
 * flag and a position, and the result callbacks branch on those same two values to update the
 * matching view. Every successful grab posts a RefreshScheduleOtto on the Otto bus.
 */
package com.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.adapter.GrabOrdersItemAdapter;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.component.DaggerGrabSingleOrderComponent;
import com.alvodex.teacher.event.RefreshScheduleOtto;
import com.alvodex.teacher.model.GrabOneOrder;
import com.alvodex.teacher.model.GrabOrderResult;
import com.alvodex.teacher.model.GrabOrders;
import com.alvodex.teacher.model.WorkOrderId;
import com.alvodex.teacher.modules.GrabSingleOrderModule;
import com.alvodex.teacher.ui.commons.BaseActivity;
import com.alvodex.teacher.ui.features.IGrabSingleOrder;
import com.alvodex.teacher.ui.presenter.GrabSingleOrderPresenter;
import cn.alvodex.teacher.util.DateFormats;
import com.alvodex.teacher.views.anim.Rotate3dAnimation;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class GrabSingleOrderActivity extends BaseActivity implements IGrabSingleOrder {
    @Inject
    GrabSingleOrderPresenter presenter;
    @BindView(R.id.tv_grab_single_order_date)
    TextView tvGrabSingleOrderDate;
    @BindView(R.id.bt_grab_single_order)
    SimpleDraweeView btGrabSingleOrder;
    @BindView(R.id.tv_bt_grab_order_error)
    TextView tvBtGrabOrderError;
    @BindView(R.id.sd_grab_single_order_cencle)
    SimpleDraweeView sdGrabSingleOrderCencle;
    @BindView(R.id.sv_grab_one_order)
    ScrollView svGrabOneOrder;
    @BindView(R.id.rv_grab_orders)
    RecyclerView rvGrabOrders;
    @BindView(R.id.ll_grab_more_order)
    LinearLayout llGrabMoreOrder;

    /**
     * Last order info from the presenter; click handlers index its work order list by position,
     * and the result callbacks write flags back into it.
     */
    private GrabOrders mGrabOrders;
    private GrabOrdersItemAdapter grabOrdersItemAdapter;
    /**
     * Spin shown on the single-order button while its grab request is pending; only clearAnimation
     * in the result callbacks stops it.
     */
    private Rotate3dAnimation openAnimation;
    @BindView(R.id.tv_grab_order_success)
    TextView tvGrabOrderSuccess;

    @Override
    public void getArgs(Bundle bundle) {

    }

    @Override
    public int setView() {
        return R.layout.aty_grab_single_order;
    }

    @Override
    public void initView() {
        // The answer arrives later in getOrdersInfoSuccess or getOrdersInfoError, which fill the
        // views configured below.
        presenter.grabOrderInfo();
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGrabOrders.setLayoutManager(layoutmanager);
        // setListener dereferences this adapter, so it needs initView to have run first.
        grabOrdersItemAdapter = new GrabOrdersItemAdapter(this);
        rvGrabOrders.setAdapter(grabOrdersItemAdapter);
    }

    @Override
    public void setListener() {
        // Single-order button: disables itself, starts the spin, and grabs the first work order
        // with isOnlyOne true and position 0.
        RxView.clicks(btGrabSingleOrder).throttleFirst(1, TimeUnit.MILLISECONDS).subscribe(e -> {
            btGrabSingleOrder.setEnabled(false);
            // The spin is centred on the button, using half its width and half its height.
            openAnimation = new Rotate3dAnimation(
                    this,
                    0,
                    360,
                    btGrabSingleOrder.getWidth() / 2.0f,
                    btGrabSingleOrder.getHeight() / 2.0f,
                    0, true);
            openAnimation.setDuration(1000);
            openAnimation.setFillAfter(true);
            openAnimation.setRepeatMode(Animation.RESTART);
            // Integer.MAX_VALUE repeats of a 1000 ms cycle makes the spin run until a result
            // callback clears it.
            openAnimation.setRepeatCount(Integer.MAX_VALUE);
            openAnimation.setInterpolator(new LinearInterpolator());
            btGrabSingleOrder.startAnimation(openAnimation);
            GrabOneOrder grabOneOrder = new GrabOneOrder();
            grabOneOrder.setTeacherId(TeacherApplication.userID());
            grabOneOrder.setWorkorderId(mGrabOrders.getWorkOrderIds().get(0).getWorkorderId());
            presenter.grabOrder(grabOneOrder,true,0);
        }, throwable -> {
            BaseException.print(throwable);
        });
        // Cancel button closes the screen and is throttled to one click per 1000 ms.
        RxView.clicks(sdGrabSingleOrderCencle).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(e -> {
            finish();
        }, throwable ->

        {
            BaseException.print(throwable);
        });
        // A list row click grabs the work order at that row with isOnlyOne false, so the result
        // updates that row's flag instead of the big button.
        grabOrdersItemAdapter.setItemGrabOrdersClickListener(position -> {
            GrabOneOrder grabOneOrder = new GrabOneOrder();
            grabOneOrder.setTeacherId(TeacherApplication.userID());
            grabOneOrder.setWorkorderId(mGrabOrders.getWorkOrderIds().get(position).getWorkorderId());
            presenter.grabOrder(grabOneOrder, false, position);
        });
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the component from the app component plus a module holding this view, then fills
        // the @Inject presenter field.
        DaggerGrabSingleOrderComponent.builder().appComponent(appComponent)
                .grabSingleOrderModule(new GrabSingleOrderModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void getOrdersInfoSuccess(GrabOrders grabOrders) {
        mGrabOrders = grabOrders;
        // Exactly one order gives the single panel; any other size, for example three orders,
        // hides it and gives a list of three rows.
        if (mGrabOrders.getWorkOrderIds().size() == 1) {
            svGrabOneOrder.setVisibility(View.VISIBLE);
            llGrabMoreOrder.setVisibility(View.GONE);
            // Flag "2" marks an order that can't be grabbed, so the error text replaces the
            // button; failed grabs write the same flag.
            if (StringU.equals(mGrabOrders.getWorkOrderIds().get(0).getFlag(),"2")) {
                tvBtGrabOrderError.setVisibility(View.VISIBLE);
                btGrabSingleOrder.setVisibility(View.GONE);
            } else {
                // The date text is only set when a start time exists, otherwise the layout's own
                // text stays.
                if (grabOrders.getWorkOrderIds().get(0).getStartTime() != null) {
                    tvGrabSingleOrderDate.setText(DateFormats.formatDateTime(grabOrders.getWorkOrderIds().get(0).getStartTime()));
                }
                btGrabSingleOrder.setEnabled(true);
            }
        } else {
            svGrabOneOrder.setVisibility(View.GONE);
            llGrabMoreOrder.setVisibility(View.VISIBLE);
            grabOrdersItemAdapter.addAll(mGrabOrders.getWorkOrderIds());
        }
    }

    @Override
    public void getOrdersInfoError() {
    }

    /**
     * Code 0 means success. For the single order, each outcome is shown after a 2000 ms delay so
     * the spin is visible. For a list row, the flag is set to "1" on success or "2" on failure,
     * and the whole list is handed to the adapter again so the row redraws.
     */
    @Override
    public void grabOrderResult(GrabOrderResult grabOrderResult, boolean isOnlyOne, int position) {
        if (isOnlyOne) {
            if(grabOrderResult.getCode() == 0){
                new Handler().postDelayed(() ->{
                    tvGrabOrderSuccess.setVisibility(View.VISIBLE);
                    btGrabSingleOrder.clearAnimation();
                    btGrabSingleOrder.setBackgroundResource(R.drawable.grab_order_success);
                    RefreshScheduleOtto refreshScheduleOtto = new RefreshScheduleOtto();
                    // Other screens listening on the bus for RefreshScheduleOtto can reload the
                    // schedule after a grab.
                    OttoManager.getInstance().post(refreshScheduleOtto);
                },2000);
            }else {
                new Handler().postDelayed(() ->{
                    btGrabSingleOrder.clearAnimation();
                    tvBtGrabOrderError.setVisibility(View.VISIBLE);
                    btGrabSingleOrder.setVisibility(View.GONE);
                },2000);

            }
        } else {
            if(grabOrderResult.getCode() == 0){
                mGrabOrders.getWorkOrderIds().get(position).setFlag("1");
                grabOrdersItemAdapter.addAll(mGrabOrders.getWorkOrderIds());
                RefreshScheduleOtto refreshScheduleOtto = new RefreshScheduleOtto();
                OttoManager.getInstance().post(refreshScheduleOtto);
            }else {
                mGrabOrders.getWorkOrderIds().get(position).setFlag("2");
                grabOrdersItemAdapter.addAll(mGrabOrders.getWorkOrderIds());
            }

        }
        // Runs on every path, so the single-order button can't send a second request once an
        // answer has arrived.
        btGrabSingleOrder.setEnabled(false);
    }

    @Override
    public void grabOrderResultError(boolean isOnlyOne,int position) {
        if (isOnlyOne) {
            new Handler().postDelayed(() ->{
                btGrabSingleOrder.clearAnimation();
                tvBtGrabOrderError.setVisibility(View.VISIBLE);
                btGrabSingleOrder.setVisibility(View.GONE);
            },2000);
        } else {
            mGrabOrders.getWorkOrderIds().get(position).setFlag("2");
            grabOrdersItemAdapter.addAll(mGrabOrders.getWorkOrderIds());
        }
        btGrabSingleOrder.setEnabled(false);
    }
}
