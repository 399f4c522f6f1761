/*
 * Shows a cover page for a group of test questions, with its title and a question count, inside a
 * course. The title, type and count go into the arguments bundle in newInstance(), come back out
 * in getArgs(), are drawn by initView() and are serialized again by getCoursePageResource().
 * Touches on the root layout feed the inherited gesture detector. A two-finger release posts a
 * CallStudents event, a double tap posts the toggled seek-bar visibility, and a fast downward
 * fling opens DrawActivity.
 */
package com.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.event.CallStudents;
import com.alvodex.teacher.event.ShowSeekBarOtto;
import com.alvodex.teacher.model.ExamGroupCover;
import com.alvodex.teacher.ui.activity.DrawActivity;
import com.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.selvonia.commons.tools.StringU;
import com.jakewharton.rxbinding.view.RxView;

public class TestTipCourseFragment extends BaseCourseFragment {

    @BindView(R.id.tv_test_tip_title)
    TextView tvTestTipTitle;
    @BindView(R.id.tv_test_tip_total)
    TextView tvTestTipTotal;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    private String title;
    private String type;
    private int count;

    /**
     * The bundle keys here must match the ones read in getArgs(), or the fields stay null and
     * zero.
     */
    public static TestTipCourseFragment newInstance(String title, int count, String type){
        TestTipCourseFragment fragment = new TestTipCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("testTipTitle", title);
        bundle.putString("testTipType", type);
        bundle.putInt("testTipCount", count);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getArgs(Bundle bundle) {
        // With no bundle, title stays null and count stays 0, so getCoursePageResource() returns
        // null.
        if (bundle != null) {
            title = bundle.getString("testTipTitle");
            type = bundle.getString("testTipType");
            count = bundle.getInt("testTipCount");
        }
    }

    @Override
    protected int setView() {
        return R.layout.frg_test_tip;
    }

    @Override
    public void initView() {
        tvTestTipTitle.setText(title);
        // The count goes inside a fixed Chinese label; a count of 5 puts "5" between its two
        // halves.
        tvTestTipTotal.setText("共"+count+"道题");
    }

    @Override
    public void setListener() {
        // The predicate returns true for every event, so all touches on the root layout are
        // handled here.
        RxView.touches(llRoot, event -> {
            return true;
        }).subscribe(event -> {
            // Passing each event to the inherited detector first is what lets double taps and
            // flings reach onDoubleTapView() and onFlingView().
            gestureDetector.onTouchEvent(event);
            //如果是双指抬起，则开启点名机
            if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP){
                OttoManager.getInstance().post(new CallStudents());
            }
        }, throwable -> {
            BaseException.print(throwable);
        });
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Override
    protected void onDoubleTapView() {
        //双击事件,控制UI
        isShowSeekbar = !isShowSeekbar;

        // The event carries the new seek-bar state, so whatever receives it only has to apply that
        // value.
        ShowSeekBarOtto showSeekBarOtto = new ShowSeekBarOtto();
        showSeekBarOtto.setIsShow(isShowSeekbar);
        OttoManager.getInstance().post(showSeekBarOtto);
    }

    @Override
    protected void onSingleTapConfirmedView() {

    }

    /**
     * 上下滑动手势
     *
     * @param e1
     *            The first down motion event that started the fling.
     * @param e2
     *            The move motion event that triggered the current
     *            onFling.
     * @param velocityX
     *            The velocity of this fling measured in pixels per
     *            second along the x axis.
     * @param velocityY
     *            The velocity of this fling measured in pixels per
     *            second along the y axis.
     */
    @Override
    public void onFlingView(MotionEvent e1, MotionEvent e2, float velocityX,
                            float velocityY) {
        try {

            // All three limits must hold at once. For example, a fling from y 100 to y 300 (200 >
            // 150) at 2500 px/s, drifting only 40 px sideways, opens DrawActivity. Any other fling
            // goes to the base class.
            if (e2.getY() - e1.getY() > 150 && Math.abs(velocityY) > 2000 && Math.abs(e1.getX() - e2.getX()) < 150) {
                //向下划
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

        // An empty title means the page has no content to describe, and callers get null instead
        // of JSON.
        if(StringU.isEmpty(title))
            return null;

        ExamGroupCover examGroupCover = new ExamGroupCover();
        examGroupCover.setExamtype("exam_group_cover");
        examGroupCover.setForexamtype(type);
        examGroupCover.setItemCount(count);
        examGroupCover.setTitle(title);
        examGroupCover.setType("10");

        // The cover object is turned into a JSON string through GsonU, built from the same fields
        // that initView() shows.
        return GsonU.string(examGroupCover);
    }
}
