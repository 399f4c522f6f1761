/*
 * Shows a tip page from a JSON string kept in the arguments under "200", and routes gestures on
 * the root to course actions. newInstance stores the string, readArguments reads it back, and
 * bindData styles the title with or without the icon. Touches on the root feed the gesture
 * detector from BaseCourseFragment, which calls back into the tap and fling handlers here. A
 * two-finger lift ends the step, a double tap toggles speaking and a downward fling opens the
 * drawing board. The JSON string also serves as the page name.
 */
package cn.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.util.TypedValue;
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

/**
 * Tip page of a learning part ("200"): its title from the tip JSON, with a square icon when an
 * image of that title is available.
 */
public class BLearningTipCourseFragment extends BaseCourseFragment {

    @BindView(R.id.iv_icon)
    SimpleDraweeView ivIcon;
    @BindView(R.id.tv_listen_tip_title)
    TextView tvListenTipTitle;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    /**
     * The page's JSON as text; null when the fragment has no arguments.
     */
    private String jsonStr;

    public static BLearningTipCourseFragment newInstance(String jsonStr) {
        BLearningTipCourseFragment f = new BLearningTipCourseFragment();
        Bundle args = new Bundle();
        // Kept in the arguments, so the string comes back through readArguments when the fragment
        // is recreated.
        args.putString("200", jsonStr);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void readArguments(Bundle bundle) {
        if (bundle != null) {
            jsonStr = bundle.getString("200");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_learning_tip;
    }

    @Override
    protected void bindData() {
        // Reads the "title" field out of the JSON text.
        String title = JsonFileWriter.getString(jsonStr, "title");
        // An empty title leaves the layout as inflated, with no text and no image.
        if (StringU.isEmpty(title)) {
            return;
        }
        tvListenTipTitle.setText(title);
        // e.g. the title "Listen" gives the resource path "image/Listen.png", which
        // StaticResources turns into a Uri.
        String path = StaticResources.getStaticResUri("image" + File.separator + title + ".png");
        // A bundled image is used only if it is really in the assets; without it the icon is
        // hidden and the title is shown larger and darker.
        if (StringU.indexOf(path, "asset:///") != -1 && !FileStorage.isAssetExists(context, title + ".png")) {
            ivIcon.setVisibility(View.GONE);
            tvListenTipTitle.setTextColor(getResources().getColor(R.color.black_222));
            tvListenTipTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_42));
        } else {
            // The icon is requested at d100 pixels square, so the image is resized instead of
            // being loaded at full size.
            int width = getResources().getDimensionPixelSize(R.dimen.d100);
            ivIcon.setController(FrescoFactory.resize(path, width, width));
            tvListenTipTitle.setTextColor(getResources().getColor(R.color.grey_light_3));
            tvListenTipTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_21));
        }
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    public void initListeners() {
        // The filter returns true for every event, so the root consumes all touches and every
        // gesture goes through handleTouch.
        RxView.touches(llRoot, event -> true)
                .subscribe(this::handleTouch, ErrorLogger::reportError);
    }

    private void handleTouch(MotionEvent event) {
        // Every event reaches the detector first, so the tap and fling callbacks still fire along
        // with the two-finger check below.
        gestureDetector.onTouchEvent(event);
        // A two-finger tap (either pointer lifting while two are down) ends the current step.
        if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            finishCurrentStep();
        }
    }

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
        return jsonStr;
    }
}
