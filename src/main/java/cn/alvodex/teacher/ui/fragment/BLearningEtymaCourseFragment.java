/*
 * Shows one etyma course page. The arguments carry a CourseJson whose test JSON string supplies a
 * title and an image file name, and bindData shows the title and a sampled bitmap decoded from the
 * saved file. Touches on the root view feed the inherited gesture detector: a double tap toggles
 * speaking, a fast downward fling opens the draw activity, and lifting the second of two fingers
 * finishes the current step. The decoded bitmap is kept so that onDestroyView can recycle it.
 */
package cn.alvodex.teacher.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.model.CourseJson;
import cn.alvodex.teacher.util.BitmapUtil;
import cn.alvodex.teacher.util.JsonFileWriter;
import cn.alvodex.teacher.util.StaticResources;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.StringU;

import com.jakewharton.rxbinding.view.RxView;

public class BLearningEtymaCourseFragment extends BaseCourseFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.ll_root)
    RelativeLayout llRoot;

    private String courseJson;
    Bitmap courseBitmap = null;

    public BLearningEtymaCourseFragment() {
    }

    /**
     * Stores the serialized CourseJson under the key "200", which readArguments reads back.
     */
    public static BLearningEtymaCourseFragment newInstance(String etymaJost) {
        BLearningEtymaCourseFragment fragment = new BLearningEtymaCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("200", etymaJost);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        String jsonCourse = bundle.getString("200");
        // With no JSON in the arguments, courseJson stays null.
        if (StringU.isNotEmpty(jsonCourse)) {
            CourseJson courseJson = GsonU.convert(jsonCourse, CourseJson.class);
            this.courseJson = courseJson.getTestJsonStr();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_learning_etyma;
    }

    @Override
    protected void bindData() {
        String etymaTitle = JsonFileWriter.getString(courseJson, "title");
        String etymaImage = JsonFileWriter.getString(courseJson, "image");

        if (StringU.isNotEmpty(etymaTitle)) {
            tvTitle.setText(etymaTitle);
        }

        // The bitmap is held in a field as well as in ivImage, so it can be recycled when the view
        // is destroyed.
        courseBitmap = BitmapUtil.decodeFileSampled(StaticResources.getSavedFilePath(etymaImage));
        ivImage.setImageBitmap(courseBitmap);
    }

    @Override
    protected void initParams() {

    }

    private static Boolean allowTouches(MotionEvent touchEvent) {
        return true;
    }

    @Override
    public void initListeners() {
        RxView.touches(llRoot, BLearningEtymaCourseFragment::allowTouches).subscribe(this::onTouchGesture, ErrorLogger::reportError);
    }

    private void onTouchGesture(MotionEvent motionEvent) {
        // Every event goes to the gesture detector first, so taps and flings are recognised
        // alongside the two-finger check.
        gestureDetector.onTouchEvent(motionEvent);

        int count = motionEvent.getPointerCount();
        int action = motionEvent.getActionMasked();
        if (count == 2 && action == MotionEvent.ACTION_POINTER_UP) {
            finishCurrentStep();
        }
    }

    @Override
    protected void onSingleTapped() {

    }

    @Override
    protected void onDoubleTapped() {
        // Each double tap flips speaking on or off and passes the new state to setCourseFlag.
        speakingEnabled = !speakingEnabled;
        setCourseFlag(speakingEnabled);
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // The isRecycled check keeps a repeated destroy from recycling the same bitmap twice.
            if (courseBitmap != null && !courseBitmap.isRecycled()) {
                courseBitmap.recycle();
            }
        } catch (Exception e) {
            ErrorLogger.reportError(e);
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
        // The page name is the course's test JSON string, or null when the arguments had none.
        return courseJson;
    }


    @Override
    public void onFlingEvent(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            float distanceY = e2.getY() - e1.getY();
            float distanceX = Math.abs(e1.getX() - e2.getX());

            // Opens the draw activity only for a mostly vertical downward swipe: more than 150 px
            // down, under 150 px sideways, and faster than 2000 px/s vertically. A swipe from y
            // 100 to 400 with 40 px drift at 3000 px/s qualifies; an upward swipe goes to the base
            // handling.
            if ((distanceY > 150) && (Math.abs(velocityY) > 2000) && (distanceX < 150)) {
                openDrawActivity();
            } else {
                super.onFlingEvent(e1, e2, velocityX, velocityY);
            }
        } catch (Exception e) {

        }

    }
}
