/*
 * Shows a cover slide for a group of test questions: a title and a "共N道题" count line. Taps, double
 * taps and flings go through the shared gesture detector. newInstance stores the title, count and
 * type as arguments. readArguments copies them into fields, bindData displays them, and
 * getPageName serializes them into an ExamInfo JSON string.
 */
package cn.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.R2;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.model.ExamInfo;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.StringU;

import com.jakewharton.rxbinding.view.RxView;

/**
 * 试题的提示信息
 */

public class BTestTipCourseFragment extends BaseCourseFragment {


    /**
     * readArguments reads back the same three keys, so a key renamed here must also be renamed
     * there.
     */
    public static BTestTipCourseFragment newInstance(String title,int count, String type) {
        BTestTipCourseFragment fragment = new BTestTipCourseFragment();
        Bundle args = new Bundle();
        args.putString("testTipTitle", title);
        args.putString("testTipType",type);
        args.putInt("testTipCount", count);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 试卷的标题
     */
    @BindView(R2.id.tv_test_tip_title)
    TextView tvTestTipTitle;

    /**
     * 试题总数信息
     */
    @BindView(R2.id.tv_test_tip_total)
    TextView tvTestTipTotal;

    @BindView(R2.id.ll_root)
    LinearLayout llRoot;


    private String title;
    private int count;
    private String type;


    @Override
    protected void readArguments(Bundle bundle) {
        if(bundle==null) return ;

        title = bundle.getString("testTipTitle");
        type = bundle.getString("testTipType");
        // If the count key is absent, getInt gives 0, and the total line reads 共0道题.
        count = bundle.getInt("testTipCount");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_test_tip;
    }

    @Override
    protected void bindData() {
        tvTestTipTitle.setText(title);
        tvTestTipTotal.setText("共"+count+"道题");
    }

    private static Boolean alwaysConsume(MotionEvent event) {
        return true;
    }

    @Override
    public void initListeners() {
        // alwaysConsume makes the root claim every touch, so each event reaches onRootTouch and
        // the gesture detector.
        RxView.touches(llRoot,BTestTipCourseFragment::alwaysConsume)
                .subscribe(this::onRootTouch,ErrorLogger::reportError);


    }

    private void onRootTouch(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // getActionMasked() drops the pointer-index bits, so this fires when either pointer
        // lifts while two are down.
        if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            finishCurrentStep();
        }
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void onSingleTapped() {

    }

    @Override
    protected void onDoubleTapped() {
        // The assignment flips speakingEnabled and passes the new value on, so two double taps
        // restore the first state.
        setCourseFlag(speakingEnabled = !speakingEnabled);
    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserHidden() {

    }

    @Override
    protected void bindListeners() {

    }

    @Override
    public void onFlingEvent(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // A mostly vertical downward fling opens the draw activity. For example, a drag from
            // y=100 to y=300 (200 > 150) at 2500 px/s with 40 px of sideways drift qualifies. Any
            // other fling goes to the base handling, and exceptions are swallowed.
            if (e2.getY() - e1.getY() > 150 && Math.abs(velocityY) > 2000 && Math.abs(e1.getX() - e2.getX()) < 150) {
                openDrawActivity();
                return;
            }
            super.onFlingEvent(e1, e2, velocityX, velocityY);
        } catch (Exception exception) {
            // 忽略手势处理异常
        }
    }

    @Override
    public String getPageName() {
        // Without a title, no page name is built and the caller gets null.
        if(StringU.isEmpty(title)){
            return null;
        }
        ExamInfo examInfo = new ExamInfo();
        examInfo.setExamtype("exam_group_cover");
        examInfo.setForexamtype(type);
        examInfo.setItemCount(count);
        examInfo.setTitle(title);
        examInfo.setType("10");
        return GsonU.string(examInfo);
    }
}
