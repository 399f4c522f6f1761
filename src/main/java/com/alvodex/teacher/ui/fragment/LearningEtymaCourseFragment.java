/*
 * Shows one course page built from JSON: a title and an image loaded from a local resource path.
 * newInstance puts the course JSON in the arguments, getArgs parses it into the page JSON and
 * popup value, and initView then reads "title" and "image" from that page JSON, so getArgs must
 * run first. Touches on the root layout feed the inherited gesture detector, whose callbacks
 * toggle a seek bar, open a drawing screen or fall back to the base class. Events go out on the
 * shared Otto bus, and the decoded bitmap is recycled when the view is destroyed.
 */
package com.alvodex.teacher.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.event.CallStudents;
import com.alvodex.teacher.event.ShowSeekBarOtto;
import com.alvodex.teacher.model.CourseJson;
import com.alvodex.teacher.ui.activity.DrawActivity;
import com.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.alvodex.teacher.util.BitmapUtil;
import com.alvodex.teacher.utils.tools.JsonU;
import com.alvodex.teacher.utils.tools.ResourceU;
import cn.selvonia.commons.tools.StringU;
import com.jakewharton.rxbinding.view.RxView;

public class LearningEtymaCourseFragment extends BaseCourseFragment {
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_root)
    RelativeLayout llRoot;
    private String jsonStr;
    Bitmap bitmap = null;

    public static LearningEtymaCourseFragment newInstance(String jsonStr) {
        LearningEtymaCourseFragment frg = new LearningEtymaCourseFragment();
        Bundle b = new Bundle();
        // This key must match the one getArgs reads back.
        b.putString("200", jsonStr);
        frg.setArguments(b);
        return frg;
    }

    @Override
    protected void getArgs(Bundle bundle) {
        if (bundle != null) {
            String session = bundle.getString("200");
            if (StringU.isNotEmpty(session)) {
                // Only the embedded page JSON and the popup value are kept; a null bundle or empty
                // string leaves jsonStr unset.
                CourseJson courseJson = GsonU.convert(session, CourseJson.class);
                jsonStr = courseJson.getTestJsonStr();
                popup = courseJson.getPopup();
            }
        }
    }

    @Override
    protected int setView() {
        return R.layout.frg_learning_etyma;
    }

    @Override
    public void initView() {
        String title = JsonU.getString(jsonStr, "title");
        String image = JsonU.getString(jsonStr, "image");
        // An empty title leaves whatever text the layout already shows.
        if (StringU.isNotEmpty(title)) {
            tvTitle.setText(title);
        }
        // The bitmap is kept in a field so onDestroyView can recycle it.
        bitmap = BitmapUtil.decodeFileSampled(ResourceU.getResourcePath(image));
        ivImage.setImageBitmap(bitmap);
    }

    @Override
    public void setListener() {
        // Returning true from the predicate consumes every touch, so the detector gets the whole
        // gesture stream from ACTION_DOWN on.
        RxView.touches(llRoot, motionEvent -> true).subscribe(motionEvent -> {
            gestureDetector.onTouchEvent(motionEvent);
            // getActionMasked() drops the pointer index, so this matches whichever
            // finger lifts while two fingers are down.
            if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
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
        // Each double tap flips the flag and broadcasts the new value, so listeners alternate
        // between showing and hiding the seek bar.
        isShowSeekbar = !isShowSeekbar;
        ShowSeekBarOtto showSeekBarOtto = new ShowSeekBarOtto();
        showSeekBarOtto.setIsShow(isShowSeekbar);
        OttoManager.getInstance().post(showSeekBarOtto);
    }

    @Override
    protected void onSingleTapConfirmedView() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // The isRecycled check keeps a bitmap from being recycled a second time.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            BaseException.print(e);
        }
    }

    @Override
    public void onFlingView(MotionEvent e1, MotionEvent e2, float velocityX,
                            float velocityY) {
        try {
            // A swipe down from y=100 to y=300 with 40 px of sideways drift at 2500 px/s vertical
            // speed passes all three tests and opens DrawActivity; an upward or mostly sideways
            // fling goes to the base class.
            if (e2.getY() - e1.getY() > 150 && Math.abs(velocityY) > 2000 && Math.abs(e1.getX() - e2.getX()) < 150) {
                startActivity(DrawActivity.class);
            } else {
                super.onFlingView(e1, e2, velocityX, velocityY);
            }
        } catch (Exception ex) {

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
        // Returns the page JSON taken from the course, not the whole course string passed to
        // newInstance.
        return jsonStr;
    }
}
