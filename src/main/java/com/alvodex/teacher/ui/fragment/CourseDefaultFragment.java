/*
 * Course page with no content of its own that turns gestures on its root layout into actions. A
 * double tap toggles the shared isShowSeekbar flag and announces it on the Otto bus. A fast
 * downward fling opens DrawActivity, and any other fling goes to the base class. Argument, view
 * and component setup hooks are left empty.
 */
package com.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;

import com.alvodex.teacher.R;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.event.ShowSeekBarOtto;
import com.alvodex.teacher.ui.activity.DrawActivity;
import com.alvodex.teacher.ui.commons.BaseCourseFragment;
import com.jakewharton.rxbinding.view.RxView;

public class CourseDefaultFragment extends BaseCourseFragment {

    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    public static CourseDefaultFragment newInstance() {
        CourseDefaultFragment newFragment = new CourseDefaultFragment();
        return newFragment;
    }

    @Override
    protected void getArgs(Bundle args) {

    }

    @Override
    protected int setView() {
        return R.layout.frg_default_modules;
    }

    @Override
    public void initView() {

    }

    @Override
    public void setListener() {
        // The predicate returning true makes every touch on llRoot count as handled, and each
        // event is fed to the inherited gestureDetector, which drives the tap and fling callbacks
        // below.
        RxView.touches(llRoot, motionEvent -> true)
                .subscribe(motionEvent -> {
                    gestureDetector.onTouchEvent(motionEvent);
                }, throwable -> BaseException.print(throwable));
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Override
    protected void onDoubleTapView() {
        // Toggles rather than sets the flag, so two double taps in a row hide and then show the
        // seek bar again.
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
            // Needs a downward drag over 150 px, vertical speed over 2000 and horizontal drift
            // under 150 px; e.g. y 100 to 300, velocityY 2500, x drift 50 opens DrawActivity,
            // while the same drag at velocityY 1500 goes to super.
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
        return null;
    }
}
