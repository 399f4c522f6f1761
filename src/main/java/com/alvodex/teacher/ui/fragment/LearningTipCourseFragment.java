/*
 * Shows a tip page whose title comes from the "title" key of the JSON argument. If a matching
 * image exists, it is shown as an icon with a small grey title; if not, the icon is hidden and the
 * title is drawn larger in black. Touches on the root layout feed the shared gesture detector. A
 * double tap toggles the seek bar through an Otto event. Lifting the first pointer of a two-finger
 * touch posts CallStudents, and a fast downward fling opens DrawActivity.
 */
package com.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.util.TypedValue;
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

public class LearningTipCourseFragment extends BaseCourseFragment {

    @BindView(R.id.iv_icon)
    SimpleDraweeView ivIcon;
    @BindView(R.id.tv_listen_tip_title)
    TextView tvListenTipTitle;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    private String jsonStr;

    public static LearningTipCourseFragment newInstance(String jsonStr) {
        LearningTipCourseFragment newFragment = new LearningTipCourseFragment();
        Bundle bundle = new Bundle();
        // The key must match the one getArgs reads.
        bundle.putString("200", jsonStr);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    protected void getArgs(Bundle bundle) {
        if (bundle != null) {
            jsonStr = bundle.getString("200");
        }
    }

    @Override
    protected int setView() {
        return R.layout.frg_learning_tip;
    }

    @Override
    public void setListener() {
        RxView.touches(llRoot, motionEvent -> true).subscribe(motionEvent -> {
            gestureDetector.onTouchEvent(motionEvent);
            // getAction is not masked, so ACTION_POINTER_1_UP matches only when the pointer at
            // index 0 lifts while two pointers are down.
            if (motionEvent.getPointerCount() == 2) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_POINTER_1_UP:
                        OttoManager.getInstance().post(new CallStudents());
                        break;
                }
            }
        }, throwable -> BaseException.print(throwable));
    }

    @Override
    public void initView() {
        String title = JsonU.getString(jsonStr, "title");
        if (!StringU.equals(title, "")) {
            tvListenTipTitle.setText(title);
            String path = ResourceU.getCoverByPathF("image" + File.separator + title + ".png");
            if (StringU.indexOf(path, "asset:///") != -1) {
                if (FileU.imageIsExist(context, title + ".png")) {
                    setImageStatus(path);
                } else {
                    ivIcon.setVisibility(View.GONE);
                    tvListenTipTitle.setTextColor(getResources().getColor(R.color.black_222));
                    tvListenTipTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_42));
                }
            } else {
                setImageStatus(path);
            }
        }

    }

    private void setImageStatus(String path) {
        // The icon is loaded through Fresco, resized to a square of d100 pixels on each side.
        int width = getResources().getDimensionPixelSize(R.dimen.d100);
        ivIcon.setController(FrescoFactory.resize(path, width, width));
        tvListenTipTitle.setTextColor(getResources().getColor(R.color.grey_light_3));
        tvListenTipTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_21));
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    /**
     * 双击事件触发
     */
    @Override
    protected void onDoubleTapView() {
        // isShowSeekbar comes from the base class, and the new state is posted so that subscribers
        // can show or hide the seek bar.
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
            // 向下快速滑动，且左右偏移小
            if ((e2.getY() - e1.getY()) > 150 && Math.abs(velocityY) > 2000 && Math.abs(e1.getX() - e2.getX()) < 150) {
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
        // Returns the raw JSON argument unchanged.
        return jsonStr;
    }
}
