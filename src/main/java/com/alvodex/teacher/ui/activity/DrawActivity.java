/*
 * A drawing screen built on a DoodleView. The three colour buttons set the pen colour and dim the
 * two colours not chosen. The clean button wipes and resets the canvas, and the back-draw button
 * undoes. The next-page button posts a CourseViewPagerEvent on the Otto bus and closes the screen.
 * One ShowCallPop object is posted with show false from initView and with show true from onPause.
 * The wake lock is built in initView and released in onPause if it is held.
 */
package com.alvodex.teacher.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alvodex.android.framework.ui.OttoManager;

import com.alvodex.teacher.R;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.event.CourseViewPagerEvent;
import com.alvodex.teacher.event.ShowCallPop;
import com.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.views.drawview.DoodleView;
import cn.alvodex.teacher.views.drawview.Controllable;
import com.alvodex.teacher.views.imageview.CircleImageView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class DrawActivity extends BaseActivity {
    @BindView(R.id.ib_draw_back)
    ImageButton ibDrawBack;
    @BindView(R.id.btn_pencil_red)
    CircleImageView btnPencilRed;
    @BindView(R.id.btn_pencil_blue)
    CircleImageView btnPencilBlue;
    @BindView(R.id.btn_pencil_yellow)
    CircleImageView btnPencilYellow;
    @BindView(R.id.ib_draw_next_pager)
    ImageButton ibDrawNextPager;
    @BindView(R.id.tv_clean_draw)
    TextView tvCleanDraw;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.dv_drawimg)
    DoodleView dvDrawimg;
    /**
     * Only one instance is ever created. setShowCallPop changes its flag and posts it again, so
     * subscribers get the same object each time.
     */
    ShowCallPop showCallPop;
    private PowerManager.WakeLock wakeLock;


    @Override
    public void setListener() {
        // throttleFirst lets only the first click in each 800 ms window through, so a quick double
        // tap posts the page event only once.
        RxView.clicks(ibDrawNextPager)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // RxView delivers clicks through the view's click listener, so clearing it
                    // here stops any further taps while finish() is still pending.
                    ibDrawNextPager.setOnClickListener(null);
                    OttoManager.getInstance().post(new CourseViewPagerEvent(1));
                    finish();
                },throwable -> BaseException.print(throwable));
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Override
    public void getArgs(Bundle args) {

    }

    @Override
    public void initView() {
        showCallPop = new ShowCallPop();
        // Posts show false as soon as the screen is set up; onPause posts show true again.
        setShowCallPop(false);
        dvDrawimg.setCallBack(new Controllable() {
            @Override
            public void start() {

            }

            @Override
            public void stop() {

            }
        });
        // A dim-screen wake lock tagged "demo". Because onPause calls release only when isHeld()
        // is true, it never releases a lock that is not held.
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
    }

    @OnClick({R.id.ib_draw_back, R.id.btn_pencil_red, R.id.btn_pencil_blue, R.id.btn_pencil_yellow, R.id.tv_clean_draw, R.id.tv_back_draw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_draw_back:
                finish();
                break;
            case R.id.btn_pencil_red:
                dvDrawimg.setPenColor(getResources().getColor(R.color.red_light));
                // initPen takes the chosen pen first; it gets full opacity and the other two get
                // half.
                initPen(btnPencilRed, btnPencilYellow, btnPencilBlue);
                break;
            case R.id.btn_pencil_blue:
                dvDrawimg.setPenColor(getResources().getColor(R.color.blue_light));
                initPen(btnPencilBlue, btnPencilRed, btnPencilYellow);
                break;
            case R.id.btn_pencil_yellow:
                dvDrawimg.setPenColor(getResources().getColor(R.color.yellow_light));
                initPen(btnPencilYellow, btnPencilBlue, btnPencilRed);
                break;
            case R.id.tv_clean_draw:
                dvDrawimg.clear();
                // Clears the drawing first, then resets the view's state.
                dvDrawimg.resetState();
                break;
            case R.id.tv_back_draw:
                dvDrawimg.undo();
                break;
        }
    }

    /**
     * The first argument is shown at alpha 1 and the other two at alpha 0.5, so only one pen looks
     * selected.
     */
    public void initPen(CircleImageView cImageView1, CircleImageView cImageView2, CircleImageView cImageView3) {
        cImageView1.setAlpha(1f);
        cImageView2.setAlpha(0.5f);
        cImageView3.setAlpha(0.5f);
    }



    @Override
    public int setView() {
        return R.layout.aty_drawimg;
    }

    @Override
    protected void onPause() {
        super.onPause();
        setShowCallPop(true);
        if (wakeLock.isHeld()){
            wakeLock.release();
        }
    }

    public void setShowCallPop(boolean show) {
        showCallPop.setShow(show);
        OttoManager.getInstance().post(showCallPop);
    }
}
