/*
 * Fragment for a course page whose own layout hooks are empty. Every touch on the root layout goes
 * to the inherited gestureDetector, which turns it into tap and fling callbacks. A double tap
 * flips speakingEnabled and passes the new value to setCourseFlag. A fast downward fling opens the
 * drawing screen, and any other fling is left to the base class.
 */
package cn.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.alvodex.teacher.ResourceIds;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;

import com.jakewharton.rxbinding.view.RxView;

public class BCourseDefaultFragment extends BaseCourseFragment {

    @BindView(ResourceIds.Id.ll_root)
    LinearLayout llRoot;

    public static BCourseDefaultFragment newInstance() {
        return new BCourseDefaultFragment();
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.Layout.frg_default_modules;
    }

    @Override
    protected void bindData() {

    }

    @Override
    protected void readArguments(Bundle arguments) {

    }

    @Override
    protected void bindListeners() {

    }

    @Override
    public void initListeners() {
        // The subscription forwards each touch, unfiltered, to onRootTouch. Errors in the stream
        // go to ErrorLogger instead of crashing.
        RxView.touches(llRoot, BCourseDefaultFragment::allowTouch).
                subscribe(this::onRootTouch, ErrorLogger::reportError);
    }

    /**
     * RxView uses this result as the touch listener's return value, so true marks every touch on
     * the root as consumed.
     */
    private static Boolean allowTouch(MotionEvent event) {
        return true;
    }

    private void onRootTouch(MotionEvent i) {
        gestureDetector.onTouchEvent(i);
    }

    @Override
    protected void onSingleTapped() {

    }


    @Override
    protected void onDoubleTapped() {
        // The flag is flipped first, so setCourseFlag always receives the new value, not the old
        // one.
        speakingEnabled = !speakingEnabled;
        setCourseFlag(speakingEnabled);
    }

    @Override
    public void onFlingEvent(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // For example, a start at y 100 and an end at y 300 (distance 200), velocityY of 2500 and
        // 40 px of sideways drift opens the drawing screen. The same swipe with 200 px of drift
        // goes to super instead.
        try {
            // a fast, mostly vertical downward swipe opens the drawing screen
            if (e2.getY() - e1.getY() > 150 && Math.abs(velocityY) > 2000 &&
                    Math.abs(e1.getX() - e2.getX()) < 150) {
                openDrawActivity();
            } else {
                super.onFlingEvent(e1, e2, velocityX, velocityY);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserHidden() {

    }

    @Override
    public String getPageName() {
        return null;
    }
}
