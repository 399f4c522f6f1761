/*
 * Shows the work orders a teacher can grab and sends a grab request for the one chosen. The
 * presenter loads the orders and hands them back through showOrders. showOrders shows a
 * single-order screen with a spinning button when there is one order, and a RecyclerView list
 * otherwise. Button clicks and adapter clicks build a TeacherWorkorder and call
 * presenter.submitWorkOrder with a single-order flag and a list position. The presenter answers
 * through onGrabResult or onGrabRequestFailed, which update the button or the order flags in the
 * shared orderList.
 */
package cn.alvodex.teacher.ui.activity;

import android.net.Uri;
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

import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.adapter.GrabOrdersItemAdapter;
import cn.alvodex.teacher.injection.component.GrabSingleOrderComponentImpl;
import cn.alvodex.teacher.di.ScreenModule;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.event.GrabSuccessEvent;
import cn.alvodex.teacher.model.GrabOrderResponse;
import cn.alvodex.teacher.model.TeacherWorkorder;
import cn.alvodex.teacher.model.WorkOrderIds;
import cn.alvodex.teacher.ui.contract.GrabOrderPresenter;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.ui.view.ReviewView;
import cn.alvodex.teacher.util.DateFormats;
import cn.alvodex.teacher.views.animation.FlipAnimation;
import cn.selvonia.commons.tools.StringU;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**抢单
 */
public class BGrabSingleOrderActivity extends BaseActivity implements ReviewView {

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
    @Inject
    GrabOrderPresenter presenter;
    @BindView(R.id.tv_grab_order_success)
    TextView tvGrabOrderSuccess;
    @BindView(R.id.sdv_grab_order)
    SimpleDraweeView sdvGrabOrder;
    /**
     * This is set only by showOrders. Both grab handlers index into it, so they depend on
     * showOrders having run first. Its flags are rewritten in place to "1" after a successful list
     * grab and "2" after a failed one.
     */
    private WorkOrderIds orderList;
    /**
     * A new animation is created on each single-order click. It keeps spinning until a delayed
     * result handler calls clearAnimation.
     */
    private FlipAnimation rotateAnimation;
    private GrabOrdersItemAdapter orderAdapter;

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
    }

    /**
     * Injects the presenter. bindViews calls presenter.loadWorkOrders, so the presenter stays null
     * until this injection has run.
     */
    @Override
    protected void initComponents() {
        GrabSingleOrderComponentImpl
                .builder()
                .initialize(new ScreenModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void bindViews() {
        // Starts the order load. The orders come back later through showOrders, which reads
        // orderAdapter in the multi-order case.
        presenter.loadWorkOrders();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGrabOrders.setLayoutManager(linearLayoutManager);
        orderAdapter = new GrabOrdersItemAdapter(this);
        rvGrabOrders.setAdapter(orderAdapter);
        if (!Locale.getDefault().getLanguage().equals("zh")) {
            sdvGrabOrder.setImageURI(Uri.parse("res://cn.alvodex.teacher/" + R.drawable.grab_order_foreign));
            btGrabSingleOrder.setImageURI(Uri.parse("res://cn.alvodex.teacher/" + R.drawable.grab_order_button_foreign));
        } else {
            sdvGrabOrder.setImageURI(Uri.parse("res://cn.alvodex.teacher/" + R.drawable.grab_order));
            btGrabSingleOrder.setImageURI(Uri.parse("res://cn.alvodex.teacher/" + R.drawable.grab_order_button));
        }
    }


    @Override
    protected void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_grab_single_order;
    }

    @Override
    public void bindEvents() {
        // A 1 ms throttle only drops clicks arriving within the same millisecond. It is
        // onGrabClicked disabling the button that stops repeat grabs. The cancel button drops
        // extra clicks for one second, and stream errors on both go to ErrorLogger.
        RxView.clicks(btGrabSingleOrder)
                .throttleFirst(1, TimeUnit.MILLISECONDS)
                .subscribe(this::onGrabClicked, ErrorLogger::reportError);
        RxView.clicks(sdGrabSingleOrderCencle)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(this::onCancelClicked, ErrorLogger::reportError);
        // The adapter reports the clicked row's position, which grabOrderAt uses as an index into
        // orderList.
        orderAdapter.setOrderGrabListener(this::grabOrderAt);
    }


    /**
     * Disables the button and starts an endless spin around its own centre. It then submits the
     * first order with isSingleOrder true and position 0, so the result handlers take the
     * single-order branch.
     */
    private void onGrabClicked(Void v) {
        btGrabSingleOrder.setEnabled(false);
        rotateAnimation = new FlipAnimation(this, 0, 360, btGrabSingleOrder.getWidth() / 2.0F, btGrabSingleOrder.getHeight() / 2.0F, 0.0F, true);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatMode(Animation.RESTART);

        // With a 1000 ms duration and a repeat count of Integer.MAX_VALUE, the spin lasts in
        // practice until clearAnimation is called.
        rotateAnimation.setRepeatCount(Integer.MAX_VALUE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        btGrabSingleOrder.startAnimation(rotateAnimation);


        TeacherWorkorder teacherWorkorder = new TeacherWorkorder();
        teacherWorkorder.setTeacherId(CustomApplication.getTeacherId());
        teacherWorkorder.setWorkorderId(orderList.getWorkOrderIds().get(0).getWorkorderId());
        presenter.submitWorkOrder(teacherWorkorder, true, 0);
    }

    private void onCancelClicked(Void v) {
        finish();
    }

    /**
     * The position must be a valid index into orderList's order list. It is passed back with
     * isSingleOrder false so the result can update that same row.
     */
    private void grabOrderAt(int position) {
        TeacherWorkorder teacherWorkorder = new TeacherWorkorder();
        teacherWorkorder.setTeacherId(CustomApplication.getTeacherId());
        teacherWorkorder.setWorkorderId(orderList.getWorkOrderIds().get(position).getWorkorderId());
        presenter.submitWorkOrder(teacherWorkorder, false, position);
    }

    /**
     * Exactly one order selects the single-order layout, and any other count, including zero,
     * selects the list. The start time is formatted by DateFormats only in the "zh" locale;
     * elsewhere the raw string is shown. Nothing is shown when the start time is null.
     */
    @Override
    public void showOrders(WorkOrderIds orders) {
        orderList = orders;
        if (orderList.getWorkOrderIds().size() == 1) {
            svGrabOneOrder.setVisibility(View.VISIBLE);
            llGrabMoreOrder.setVisibility(View.GONE);
            if (orders.getWorkOrderIds().get(0).getStartTime()!=null) {
                if (Locale.getDefault().getLanguage().equals("zh")) {
                  tvGrabSingleOrderDate.setText(DateFormats.formatDateTime(orders.getWorkOrderIds().get(0).getStartTime()));
                } else {
                    tvGrabSingleOrderDate.setText(orders.getWorkOrderIds().get(0).getStartTime());
                }
            }
            // "2" is the flag this class writes after a failed grab. An order already carrying it
            // shows the error text in place of the button.
            if(StringU.equals(orderList.getWorkOrderIds().get(0).getFlag(),"2")){
                tvBtGrabOrderError.setVisibility(View.VISIBLE);
                btGrabSingleOrder.setVisibility(View.GONE);
            }else{
                btGrabSingleOrder.setEnabled(true);
            }

        } else {
            svGrabOneOrder.setVisibility(View.GONE);
            llGrabMoreOrder.setVisibility(View.VISIBLE);
            orderAdapter.setOrders(orderList.getWorkOrderIds());
        }
    }

    /**
     * A code of 0 counts as success. On the single-order path the outcome is shown 2000 ms later,
     * with the button still spinning until then. On the list path the row's flag is set to "1" or
     * "2" and the adapter is refreshed at once. Success in either case posts a GrabSuccessEvent on
     * the bus.
     */
    @Override
    public void onGrabResult(GrabOrderResponse grabOrderResponse, boolean isSingleOrder, int position) {
        if (isSingleOrder) {
            if (grabOrderResponse.getCode() == 0) {
                // new Handler() attaches to the calling thread's Looper, so this callback has to
                // arrive on a thread that has one, such as the main thread.
                new Handler().postDelayed(this::showGrabSuccess, 2000);
            } else {
                new Handler().postDelayed(this::showGrabError, 2000);
            }
        } else {
            if (grabOrderResponse.getCode() == 0) {
                orderList.getWorkOrderIds().get(position).setFlag("1");
                orderAdapter.setOrders(orderList.getWorkOrderIds());
                BusHelper.getBus().post(new GrabSuccessEvent());
            } else {
                orderList.getWorkOrderIds().get(position).setFlag("2");
                orderAdapter.setOrders(orderList.getWorkOrderIds());
            }
        }
        // The button is disabled after every result, success or not, so a single order can be
        // grabbed only once.
        btGrabSingleOrder.setEnabled(false);
    }

    /**
     * Stops the spin, swaps in the success background and posts GrabSuccessEvent. This is the
     * single-order path's counterpart to the list path's immediate event post.
     */
    private void showGrabSuccess() {
        tvGrabOrderSuccess.setVisibility(View.VISIBLE);
        btGrabSingleOrder.clearAnimation();
        btGrabSingleOrder.setBackgroundResource(R.drawable.grab_order_success);
        BusHelper.getBus().post(new GrabSuccessEvent());
    }

    private void showGrabError() {
        btGrabSingleOrder.clearAnimation();
        tvBtGrabOrderError.setVisibility(View.VISIBLE);
        btGrabSingleOrder.setVisibility(View.GONE);
    }

    /**
     * Handles a request that produced no response. A failed list grab marks its row "2" just as a
     * non-zero code does. The single-order path shows the error after the same 2000 ms delay.
     */
    @Override
    public void onGrabRequestFailed(boolean isSingleOrder, int position) {
        if (isSingleOrder) {
            new Handler().postDelayed(this::showGrabFailed, 2000);
        } else {
            orderList.getWorkOrderIds().get(position).setFlag("2");
            orderAdapter.setOrders(orderList.getWorkOrderIds());

        }
        btGrabSingleOrder.setEnabled(false);
    }

    /**
     * Stops the spin and replaces the button with the error text, the same steps as showGrabError.
     */
    private void showGrabFailed() {
        btGrabSingleOrder.clearAnimation();
        tvBtGrabOrderError.setVisibility(View.VISIBLE);
        btGrabSingleOrder.setVisibility(View.GONE);
    }


    @Override
    public void onAfterInit() {

    }
}
