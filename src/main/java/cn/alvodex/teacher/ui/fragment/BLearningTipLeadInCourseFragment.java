/*
 * Shows one lead-in tip page. newInstance stores the page JSON under the key "202", readArguments
 * reads it back into jsonStr, and bindData fills the title and summary from it and loads an icon
 * whose file name is the summary. initListeners sends every touch on the root layout to the shared
 * gesture detector, so double taps, flings and two-finger lifts reach the handlers below. A
 * throttled click on the icon asks the course activity to turn the page. getPageName reports the
 * same jsonStr.
 */
package cn.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.alvodex.teacher.util.FileStorage;
import cn.alvodex.teacher.util.JsonFileWriter;
import cn.alvodex.teacher.util.StaticResources;
import cn.selvonia.commons.fresco.FrescoFactory;
import cn.selvonia.commons.tools.StringU;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Lead-in tip page of a learning part ("202"): title and summary from the tip JSON, and an icon
 * named after the summary; a tap on the icon turns to the next page.
 */
public class BLearningTipLeadInCourseFragment extends BaseCourseFragment {

    @BindView(R.id.tv_listen_tip_title)
    TextView tvListenTipTitle;
    @BindView(R.id.tv_listen_tip_summary)
    TextView tvListenTipSummary;
    @BindView(R.id.iv_icon)
    SimpleDraweeView ivIcon;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    /**
     * Raw page JSON as given to newInstance; it stays null when no argument bundle arrives.
     * bindData and getPageName both read it, so bindData expects readArguments to have run first.
     */
    private String jsonStr;

    public static BLearningTipLeadInCourseFragment newInstance(String jsonStr) {
        BLearningTipLeadInCourseFragment f = new BLearningTipLeadInCourseFragment();
        Bundle args = new Bundle();
        // This key must match the one readArguments reads, or jsonStr stays null.
        args.putString("202", jsonStr);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void readArguments(Bundle bundle) {
        if (bundle != null) {
            jsonStr = bundle.getString("202");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_learning_tip_sec;
    }

    @Override
    protected void bindData() {
        // A field that is absent or empty hides its view instead of showing blank text.
        String title = JsonFileWriter.getString(jsonStr, "title");
        String summary = JsonFileWriter.getString(jsonStr, "summary");
        if (StringU.isNotEmpty(title)) {
            tvListenTipTitle.setText(title);
        } else {
            tvListenTipTitle.setVisibility(View.GONE);
        }
        if (StringU.isNotEmpty(summary)) {
            tvListenTipSummary.setText(summary);
        } else {
            tvListenTipSummary.setVisibility(View.GONE);
        }
        // The icon file is named after the summary, e.g. a summary "x" looks up "image/x.png".
        String path = StaticResources.getStaticResUri("image" + File.separator + summary + ".png");
        // The icon is hidden when the resolved path is an asset URI and no asset named summary
        // plus ".png" exists; the check uses that bare name, not the image/ path. Paths of any
        // other kind are loaded without this check.
        if (StringU.indexOf(path, "asset:///") != -1 && !FileStorage.isAssetExists(context, summary + ".png")) {
            ivIcon.setVisibility(View.GONE);
        } else {
            // The image is requested at d80 by d80, the same pixel size for both sides.
            int width = getResources().getDimensionPixelSize(R.dimen.d80);
            ivIcon.setController(FrescoFactory.resize(path, width, width));
        }
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    public void initListeners() {
        // The filter returns true for every event, so the root consumes all touches and passes
        // each one to handleTouch.
        RxView.touches(llRoot, event -> true)
                .subscribe(this::handleTouch, ErrorLogger::reportError);
        // Taps within 800 ms of the last accepted one are dropped, so one tap turns one page.
        RxView.clicks(ivIcon).throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(v -> getCourseActivity().turnPage(1), ErrorLogger::reportError);
    }

    private void handleTouch(MotionEvent event) {
        // Every event reaches the detector before the two-finger check, including the one that
        // ends the step.
        gestureDetector.onTouchEvent(event);
        // A two-finger tap (either pointer lifting while two are down) ends the current step.
        if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            finishCurrentStep();
        }
    }

    /**
     * A single tap does nothing here; only double taps, flings, two-finger lifts and icon clicks
     * act on this page.
     */
    @Override
    protected void onSingleTapped() {
    }

    @Override
    protected void onDoubleTapped() {
        // A double tap flips speaking mode and pushes the new flag to the course.
        speakingEnabled = !speakingEnabled;
        setCourseFlag(speakingEnabled);
    }

    @Override
    public void onFlingEvent(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A quick downward fling with little sideways drift opens the drawing board.
        if (e2.getY() - e1.getY() > 150 && Math.abs(velocityY) > 2000 && Math.abs(e1.getX() - e2.getX()) < 150) {
            openDrawActivity();
            return;
        }
        // Every other fling goes to the base handling, e.g. one 200 px down but at only 1800 px/s,
        // or 200 px down with 200 px of sideways drift.
        super.onFlingEvent(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onUserHidden() {
    }

    @Override
    public String getPageName() {
        // The page is named by its raw JSON, so two pages with identical JSON report the same
        // name.
        return jsonStr;
    }
}
