/*
 * Shows one course page built from a JSON string passed in the arguments: a title, a summary and
 * an optional icon image looked up by the summary text. Every touch on the root layout is fed to
 * the inherited gesture detector. A double tap toggles the seek bar, a fast downward fling opens
 * the drawing screen, and a two-finger release posts a CallStudents event. Tapping the icon posts
 * a page-change event, and the same JSON string is handed back through getCoursePageResource.
 */
package com.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.fresco.FrescoFactory;

import com.alvodex.teacher.R;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.event.CallStudents;
import com.alvodex.teacher.event.CourseViewPagerEvent;
import com.alvodex.teacher.event.ShowSeekBarOtto;
import com.alvodex.teacher.ui.activity.DrawActivity;
import com.alvodex.teacher.ui.commons.BaseCourseFragment;
import com.alvodex.teacher.utils.tools.FileU;
import com.alvodex.teacher.utils.tools.JsonU;
import com.alvodex.teacher.utils.tools.ResourceU;
import cn.selvonia.commons.tools.StringU;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Use the {@link LearningTipLeadInCourseFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LearningTipLeadInCourseFragment extends BaseCourseFragment {
    /**
     * Raw page JSON read by getArgs; it stays null when no arguments were supplied, and every
     * lookup in initView reads from it.
     */
    private String jsonStr;

    public LearningTipLeadInCourseFragment() {
        // Required empty public constructor
    }

    @BindView(R.id.tv_listen_tip_title)
    TextView tvListenTipTitle;
    @BindView(R.id.tv_listen_tip_summary)
    TextView tvListenTipSummary;
    @BindView(R.id.iv_icon)
    SimpleDraweeView ivIcon;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    /**
     * @return A new instance of fragment LearningTipLeadInCourseFragment.
     */
    public static LearningTipLeadInCourseFragment newInstance(String jsonStr) {
        LearningTipLeadInCourseFragment fragment = new LearningTipLeadInCourseFragment();
        Bundle args = new Bundle();
        // The JSON is stored under the same key that getArgs reads, so the two literals must stay
        // equal.
        args.putString("202", jsonStr);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void getArgs(Bundle args) {
        if (args != null)
            jsonStr = args.getString("202");
    }

    @Override
    protected int setView() {
        return R.layout.frg_learning_tip_sec;
    }

    @Override
    public void initView() {
        // A missing or empty value hides its TextView rather than leaving a blank line in the
        // layout.
        String title = JsonU.getString(jsonStr, "title");
        String summary = JsonU.getString(jsonStr, "summary");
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
        // The summary text, not the title, names the image: a summary of "x" resolves
        // "image/x.png" through ResourceU.
        String path = ResourceU.getCoverByPathF("image" + File.separator + summary + ".png");
        // When the resolved path points into the app's assets, the file is checked for existence
        // first and the icon is hidden if it is absent; any other path is loaded with no check.
        if (StringU.indexOf(path, "asset:///") != -1) {
            if (FileU.imageIsExist(context, summary + ".png")) {
                setImageStatus(path);
            } else {
                ivIcon.setVisibility(View.GONE);
            }
        } else {
            setImageStatus(path);
        }

    }

    private void setImageStatus(String path) {
        // The icon is requested at a square size, d80 by d80 pixels, through FrescoFactory.resize.
        int width = getResources().getDimensionPixelSize(R.dimen.d80);
        ivIcon.setController(FrescoFactory.resize(path, width, width));
    }

    @Override
    public void setListener() {
        // The filter returns true for every event, so the root layout consumes all touches and
        // each one reaches the gesture detector that drives onDoubleTapView and onFlingView.
        RxView.touches(llRoot, event -> {
            return true;
        })
                .subscribe(motionEvent -> {
                    gestureDetector.onTouchEvent(motionEvent);
                    // With two pointers down, a non-primary pointer lifting marks the end of a
                    // two-finger touch, which posts CallStudents.
                    if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                        OttoManager.getInstance().post(new CallStudents());
                    }
                }, throwable -> BaseException.print(throwable));
        // throttleFirst passes the first click and drops any others in the next 800 ms, so a quick
        // double tap posts only one CourseViewPagerEvent.
        RxView.clicks(ivIcon).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            OttoManager.getInstance().post(new CourseViewPagerEvent(1));
        }, throwable -> BaseException.print(throwable));
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Override
    protected void onDoubleTapView() {
        // The inherited flag is flipped before the event is built, so the event carries the new
        // state.
        isShowSeekbar = !isShowSeekbar;
        ShowSeekBarOtto showSeekBarOtto = new ShowSeekBarOtto();
        showSeekBarOtto.setIsShow(isShowSeekbar);
        OttoManager.getInstance().post(showSeekBarOtto);
    }

    @Override
    protected void onSingleTapConfirmedView() {

    }


    @Override
    public void onFlingView(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // Opens DrawActivity only for a mostly vertical downward swipe. For example, a start
            // at y=100 and an end at y=400 with 40 px of sideways drift and a vertical speed of
            // 2500 qualifies; the same swipe at 1500 falls through to the base handling. Any
            // exception thrown here is dropped.
            if (e2.getY() - e1.getY() > 150 && Math.abs(velocityY) > 2000 && Math.abs(e1.getX() - e2.getX()) < 150) {
                startActivity(DrawActivity.class);
            } else {
                super.onFlingView(e1, e2, velocityX, velocityY);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void visibleToUser() {
    }

    @Override
    public void inVisibleToUser() {
    }

    @Override
    public String getCoursePageResource() {
        // Returns the unparsed JSON exactly as it was received in the arguments.
        return jsonStr;
    }
}
