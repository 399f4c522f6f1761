/*
 * Runs a drawing screen over a DoodleView. The three pencil buttons set the pen color and dim the
 * other two pencils. Other buttons clear the canvas, undo a stroke, close the screen, or finish
 * with RESULT_OK to go to the next page. loadData creates one shared VisibleFlag and the wake
 * lock, so it must run before onPause or setPaused, which both use those objects.
 */
package cn.alvodex.teacher.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.event.VisibleFlag;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.views.drawview.Controllable;
import cn.alvodex.teacher.views.drawview.DoodleView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class DrawActivity extends BaseActivity {

    @BindView(R.id.ib_draw_back)
    ImageButton ibDrawBack;
    @BindView(R.id.ib_draw_next_pager)
    ImageButton ibDrawNextPager;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.dv_drawimg)
    DoodleView dvDrawimg;
    @BindView(R.id.tv_back_draw)
    TextView tvBackDraw;
    @BindView(R.id.tv_clean_draw)
    TextView tvCleanDraw;
    @BindView(R.id.btn_pencil_blue)
    SimpleDraweeView btnPencilBlue;
    @BindView(R.id.btn_pencil_yellow)
    SimpleDraweeView btnPencilYellow;
    @BindView(R.id.btn_pencil_red)
    SimpleDraweeView btnPencilRed;
    /**
     * Stays null until loadData creates it. Calling setPaused before that throws a
     * NullPointerException.
     */
    VisibleFlag visibleFlag;
    /**
     * Released in onPause only while it is held, because releasing a reference-counted wake lock
     * that is not held throws.
     */
    private PowerManager.WakeLock wakeLock;

    @Override
    public int getLayoutId() {
        return R.layout.aty_drawing;
    }

    @Override
    public void bindClicks() {
        // Taps repeated within 800 ms are dropped for next page, and within 300 ms for the other
        // buttons.
        RxView.clicks(ibDrawNextPager).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(this::onNextPageClicked, ErrorLogger::reportError);
        RxView.clicks(btnPencilRed).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(this::onRedPencilClicked, ErrorLogger::reportError);
        RxView.clicks(btnPencilBlue).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(this::onBluePencilClicked, ErrorLogger::reportError);
        RxView.clicks(btnPencilYellow).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(this::onYellowPencilClicked, ErrorLogger::reportError);
        RxView.clicks(tvCleanDraw).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(this::onCleanClicked, ErrorLogger::reportError);
        RxView.clicks(tvBackDraw).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(this::onBackDrawClicked, ErrorLogger::reportError);
        RxView.clicks(ibDrawBack).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(this::onCloseClicked, ErrorLogger::reportError);
    }

    private void onNextPageClicked(Void aVoid) {
        // RxView.clicks installs its own click listener on this view, so setting it to null stops
        // further taps from being emitted while the activity finishes.
        ibDrawNextPager.setOnClickListener(null);
        setResult(RESULT_OK);
        finish();
    }

    private void onRedPencilClicked(Void aVoid) {
        dvDrawimg.setPenColor(getResources().getColor(R.color.red_light));
        selectPencil(btnPencilRed,btnPencilYellow,btnPencilBlue);
    }

    private void onBluePencilClicked(Void aVoid) {
        dvDrawimg.setPenColor(getResources().getColor(R.color.blue_light));
        selectPencil(btnPencilBlue,btnPencilRed,btnPencilYellow);
    }

    private void onYellowPencilClicked(Void aVoid) {
        dvDrawimg.setPenColor(getResources().getColor(R.color.yellow_light));
        selectPencil(btnPencilYellow,btnPencilBlue,btnPencilRed);
    }

    private void onCleanClicked(Void aVoid) {
        // The canvas is cleared first, and then the view's state is reset.
        dvDrawimg.clear();
        dvDrawimg.resetState();
    }

    private void onBackDrawClicked(Void aVoid) {
        dvDrawimg.undo();
    }

    private void onCloseClicked(Void aVoid) {
        finish();
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void loadData() {
        visibleFlag = new VisibleFlag();
        // The same VisibleFlag instance is posted every time, with paused false here and true in onPause.
        this.setPaused(false);
        // The DoodleView is given a callback whose start and stop do nothing.
        dvDrawimg.setCallBack(new Controllable() {
            @Override
            public void start() {

            }

            @Override
            public void stop() {

            }


        });
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // SCREEN_DIM_WAKE_LOCK keeps the screen on but dimmed while held. "demo" is the lock's
        // tag.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
    }

    @Override
    protected void initComponents() {

    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {

    }

    /**
     * The first argument gets full opacity and the other two get half. Each pencil handler passes
     * its own button first.
     */
    public void selectPencil(SimpleDraweeView selected, SimpleDraweeView pencil2, SimpleDraweeView pencil3){
        selected.setAlpha(1.0f);
        pencil2.setAlpha(0.5f);
        pencil3.setAlpha(0.5f);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.setPaused(true);
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }

    }

    public void setPaused(boolean paused) {
        // The flag is visible when the activity is not paused.
        visibleFlag.setVisible(!paused);
        // Subscribers that keep the posted object will see its value change on the next post,
        // because the object is changed in place rather than replaced.
        BusHelper.getBus().post(visibleFlag);
    }

}
