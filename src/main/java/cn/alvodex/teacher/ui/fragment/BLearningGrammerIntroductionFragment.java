/*
 * Shows a grammar introduction step built from the test JSON nested in the course JSON passed in
 * the arguments. bindData fills the title and introduction, pushes the title down and shows the
 * summary button. Tapping that button makes the introduction visible, hides the button and moves
 * the title back to the top. Touches on the whole layout and on the introduction go to the shared
 * gesture detector. There a two-finger lift finishes the step, a double tap toggles the speaking
 * flag and a fast downward fling opens the draw activity.
 */
package cn.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.model.CourseJson;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.alvodex.teacher.util.JsonFileWriter;
import cn.alvodex.teacher.util.Typefaces;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.StringU;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

@SuppressWarnings("UnusedParameters")
public class BLearningGrammerIntroductionFragment extends BaseCourseFragment {

    @BindView(R.id.ll_whole)
    LinearLayout llWhole;


    @BindView(R.id.tv_fra_learning_grammer_template_introduction)
    TextView tvGrammerIntroduction;

    @BindView(R.id.tv_learning_grammer_template_title)
    TextView tvLearningGrammerTemplate;

    @BindView(R.id.ib_word)
    ImageButton ibFraLearningGrammerTemplateIntroduction;

    /**
     * Test JSON taken from the parsed course JSON. It stays null when the argument is missing or
     * empty, and then bindData leaves the title, introduction and button as the layout has them.
     */
    private String testJsonStr;

    /**
     * The JSON is stored under the same key that readArguments reads back, so the two strings must
     * stay in step.
     */
    public static BLearningGrammerIntroductionFragment newInstance(String grammerintroductionjson) {
        BLearningGrammerIntroductionFragment fragment = new BLearningGrammerIntroductionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("grammerintroductionjson", grammerintroductionjson);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void readArguments(Bundle arguments) {
        if (arguments == null) {
            return;
        }
        String jsonStr = arguments.getString("grammerintroductionjson");
        if (StringU.isNotEmpty(jsonStr)) {
            // Only the nested test JSON is kept; the rest of the parsed course object is not
            // stored.
            CourseJson courseJson = GsonU.convert(jsonStr, CourseJson.class);
            testJsonStr = courseJson.getTestJsonStr();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_learning_grammer_introduction;
    }

    @Override
    protected void bindData() {
        tvGrammerIntroduction.setTypeface(Typefaces.getArialTypeface());
        if (testJsonStr != null) {
            String title = JsonFileWriter.getString(testJsonStr, "title");
            String introduction = JsonFileWriter.getString(testJsonStr, "introduction");
            // Pushes the title down while the introduction still sits behind the summary button;
            // onSummaryClick sets the margin back to zero.
            setQuestionMargin(true);
            tvGrammerIntroduction.setText(introduction);
            tvLearningGrammerTemplate.setText(title);
            ibFraLearningGrammerTemplateIntroduction.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Returning true marks every touch on the whole layout as handled, so each one reaches
     * handleGestureTouch.
     */
    private static Boolean allowTouch(MotionEvent event) {
        return true;
    }

    @Override
    public void initListeners() {
        RxView.touches(llWhole, BLearningGrammerIntroductionFragment::allowTouch)
                .subscribe(this::handleGestureTouch, ErrorLogger::reportError);
        RxView.touches(tvGrammerIntroduction, BLearningGrammerIntroductionFragment::consumeTouch)
                .subscribe(this::handleScrollTouch, ErrorLogger::reportError);
        // throttleFirst passes the first click and drops any others within the next 500 ms, so a
        // quick double press runs onSummaryClick once.
        RxView.clicks(ibFraLearningGrammerTemplateIntroduction)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onSummaryClick, ErrorLogger::reportError);
    }

    /**
     * 处理点击事件
     *
     * @param event 点击
     */
    private void handleGestureTouch(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // getActionMasked() drops the pointer index bits, so this matches whichever pointer
        // lifts while two are down.
        if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            finishCurrentStep();
        }
    }

    private static Boolean consumeTouch(MotionEvent event) {
        return true;
    }

    private void handleScrollTouch(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            finishCurrentStep();
        }
    }


    private void onSummaryClick(Void aVoid) {
        tvGrammerIntroduction.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        ibFraLearningGrammerTemplateIntroduction.setVisibility(View.INVISIBLE);
        reportBasicEvent("tap", "SummaryButton");
        setQuestionMargin(false);
    }

    /**
     * 设置textviewde 位置
     */
    public void setQuestionMargin(boolean mean) {
        // A fresh params object replaces whatever the title had, so both branches fill the
        // parent's width and wrap the height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (mean) {
            // The top margin is half the screen width less the d60 dimension in pixels; for a
            // width of 1080 and a dimension of 180 that gives 540 - 180 = 360.
            layoutParams.setMargins(0, CustomApplication.getScreenWidth() / 2 - getResources().getDimensionPixelSize(R.dimen.d60), 0, 0);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        tvLearningGrammerTemplate.setLayoutParams(layoutParams);
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    protected void onSingleTapped() {

    }

    @Override
    protected void onDoubleTapped() {
        // Flips the speaking flag and hands the new value to setCourseFlag.
        speakingEnabled = !speakingEnabled;
        setCourseFlag(speakingEnabled);
    }

    @Override
    public void onFlingEvent(MotionEvent e1, MotionEvent e2, float velocityX,
                             float velocityY) {

        try {

            // Counts as a downward swipe only when it drops more than 150 px, moves faster than
            // 2000 px/s vertically and drifts under 150 px sideways. For example, y from 100 to
            // 320 at 2500 px/s with 40 px drift opens the draw activity; anything else goes to the
            // base class.
            if (e2.getY() - e1.getY() > 150
                    && Math.abs(velocityY) > 2000
                    && Math.abs(e1.getX() - e2.getX()) < 150) {
                openDrawActivity();
                return;
            }
            super.onFlingEvent(e1, e2, velocityX, velocityY);
        } catch (Exception e) {

        }

    }

    @Override
    public void onUserHidden() {

    }

    @Override
    public String getPageName() {
        // The page name is the raw test JSON, so it is null whenever readArguments found no JSON.
        return testJsonStr;
    }
}
