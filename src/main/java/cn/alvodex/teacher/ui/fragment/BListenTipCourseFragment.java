/*
 * Shows the cover page of a listening section. The cover JSON given to newInstance travels through
 * the fragment arguments into groupCover, and bindData copies its title and summary values into
 * two text views. Every touch on the root layout goes to the shared gesture detector. There a
 * double tap toggles the speaking flag and a strong downward fling calls openDrawActivity. The
 * same cover JSON is returned as the page name.
 */
package cn.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.alvodex.teacher.util.JsonFileWriter;
import cn.selvonia.commons.tools.StringU;

import com.jakewharton.rxbinding.view.RxView;

public class BListenTipCourseFragment extends BaseCourseFragment {

    @BindView(R.id.tv_listen_tip_title)
    TextView tvListenTipTitle;
    @BindView(R.id.tv_listen_tip_summary)
    TextView tvListenTipSummary;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    /**
     * 听力部分封面的JSON数据
     */
    private String groupCover;

    /**
     * The cover JSON is stored under the same key that readArguments reads back, so both sides
     * must agree on it.
     */
    public static BListenTipCourseFragment newInstance(String listeningGroupCover) {
        BListenTipCourseFragment f = new BListenTipCourseFragment();
        Bundle args = new Bundle();
        args.putString("listening_group_cover", listeningGroupCover);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onUserHidden() {
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void readArguments(Bundle bundle) {
        // Without arguments, groupCover stays null, and getPageName then returns null.
        if (bundle == null) {
            return;
        }
        groupCover = bundle.getString("listening_group_cover");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_listen_tip;
    }

    @Override
    protected void bindData() {
        String courseTitle = JsonFileWriter.getString(groupCover, "title");
        String title = JsonFileWriter.getString(groupCover, "summary");
        // Each text is set only when it is non-empty, so a missing key leaves the layout's own
        // text in place. The summary value is held in the variable named title.
        if (StringU.isNotEmpty(courseTitle)) {
            tvListenTipTitle.setText(courseTitle);
        }
        if (StringU.isNotEmpty(title)) {
            tvListenTipSummary.setText(title);
        }
    }

    // 以下是手势监听
    private static Boolean consumeTouch(MotionEvent event) {
        // Returning true marks every touch on the root layout as handled, so each one reaches
        // handleTouch.
        return true;
    }

    @Override
    public void initListeners() {
        RxView.touches(llRoot, event -> consumeTouch(event))
                .subscribe(e -> handleTouch(e), ErrorLogger::reportError);
    }

    private void handleTouch(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // getActionMasked() drops the pointer index, so this matches whichever pointer lifts
        // while exactly two are down. A two-finger tap of that kind ends the current step.
        if(event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP){
            finishCurrentStep();
        }
    }

    @Override
    protected void onSingleTapped() {
    }

    @Override
    protected void onDoubleTapped() {
        // Flips the speaking flag and passes the new value to setCourseFlag, so two double taps
        // restore the starting state.
        speakingEnabled = !speakingEnabled;
        setCourseFlag(speakingEnabled);
    }

    @Override
    public void onFlingEvent(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        try {// fling down
            // A fling counts as downward only if it moves more than 150 pixels down, faster than
            // 2000 pixels per second vertically, with under 150 pixels of sideways drift. Any
            // other fling goes to the base class.
            if (e2.getY() - e1.getY() > 150 && Math.abs(velocityY) > 2000 && Math.abs(e1.getX() - e2.getX()) < 150) {
                openDrawActivity();
                return;
            }
            super.onFlingEvent(e1, e2, velocityX, velocityY);
        } catch (Exception e) {
        }
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    public String getPageName() {
        return groupCover;
    }


}
