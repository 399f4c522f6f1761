/*
 * Shows the title page of a learning part inside a course, with the setup steps and touch handling
 * shared by subclasses. readArguments takes the JSON string and the two names from the bundle, and
 * bindData then picks the title text and the background colour scheme from them. Touches on the
 * title and on the whole layout go to the inherited gestureDetector, and touches on the guide
 * overlay hide it. A two-finger lift finishes the current step, a downward fling opens the draw
 * activity, and a double tap toggles speakingEnabled. The initialized flag, set at the end of
 * bindData, gates the visibility callbacks.
 */
package cn.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.event.BooleanPreferenceHelper;
import cn.alvodex.teacher.event.ErrorEvent;
import cn.alvodex.teacher.live.model.LiveSession;
import cn.alvodex.teacher.ui.activity.BCourseActivity;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.alvodex.teacher.util.JsonFileWriter;
import cn.alvodex.teacher.util.Typefaces;
import cn.selvonia.commons.tools.StringU;

import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import org.json.JSONObject;

public abstract class BLearningPartCourseFragment extends BaseCourseFragment {

    /**
     * Raw JSON string from the arguments; it is parsed for "title" and "background" and is also
     * returned as the page name.
     */
    private String jsonData;
    @BindView(R.id.tv_listen_part_title)
    public TextView tvListenPartTitle;
    /** Bound by the app layer's LearningPartCourseFragment_ViewBinding. */
    public TextView tvFrgLearningTipRecommandCourse;
    // 中文
    @BindView(R.id.tv_chinese_title)
    public TextView tvChineseTitle;
    @BindView(R.id.ll_teacher_guide_doule_tap)
    public LinearLayout llTeacherGuideDouleTap;
    @BindView(R.id.iv_teacher_double_tap)
    public ImageView ivTeacherDoubleTap;
    @BindView(R.id.rl_whole_learningpart)
    public RelativeLayout rlWholeLearningpart;
    @BindView(R.id.small_class_person_count)
    public TextView personCount;
    private String englishName;
    private String chineseName;
    private String background;
    /**
     * Set only as the last step of bindData, so onUserVisible and onUserHidden return early on any
     * call before that.
     */
    private boolean initialized;

    public TextView getPersonCount() {
        return personCount;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        // Null arguments leave all three fields null, which bindData treats as empty.
        if (arguments == null) {
            return;
        }
        jsonData = arguments.getString("200");
        chineseName = arguments.getString("course_chinese_name");
        englishName = arguments.getString("course_english_name");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_learning_part;
    }


    @Override
    protected void bindData() {
        // The key joins "learning_part_view" with the user id, so user 42 gives
        // "learning_part_view42"; the guide is hidden unless consumeBoolean returns true for that
        // key.
        if (!BooleanPreferenceHelper.consumeBoolean(context, "learning_part_view" + CustomApplication.getUserId())) {
            llTeacherGuideDouleTap.setVisibility(View.GONE);
        }
        tvListenPartTitle.setTypeface(Typefaces.getArialTypeface());
        // Title fallback order: English name (with the Chinese name in the second view), then the
        // Chinese name alone in the main title, then the JSON "title", then the literal "(null)".
        if (StringU.isNotEmpty(englishName)) {
            tvListenPartTitle.setText(englishName);

            if (StringU.isNotEmpty(chineseName)) {
                tvChineseTitle.setText(chineseName);
            }
        } else{
            if (StringU.isNotEmpty(chineseName)) {
                if (StringU.isNotEmpty(chineseName)) {
                    tvListenPartTitle.setText(chineseName);
                }
            } else {
                String title = "(null)";
                // Bad JSON or a missing "title" key keeps "(null)"; a parse exception is reported
                // and not rethrown, so applyBackground and the initialized flag still run.
                if (StringU.isNotEmpty(jsonData)) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonData);
                        if (jsonObject.has("title")) {
                            title = jsonObject.getString("title");
                        }
                    } catch (Exception e) {
                        ErrorLogger.reportError(e);
                    }
                }
                tvListenPartTitle.setText(title);
            }
        }
        applyBackground();
        initialized = true;
    }

    private void applyBackground() {
        // With no JSON neither branch runs, so the layout keeps the background and title colour
        // from the inflated layout.
        if (StringU.isEmpty(jsonData)) {
            return;
        }
        background = JsonFileWriter.getString(jsonData, "background");
        // Only an exact match with the R.string.black text selects the dark drawable and white
        // title; any other value, including a missing key, gets the white scheme.
        if (StringU.isNotEmpty(background) && StringU.equals(background, getResources().getString(R.string.black))) {
            rlWholeLearningpart.setBackground(getResources().getDrawable(R.drawable.bg_course_grammer_phone));
            tvListenPartTitle.setTextColor(getResources().getColor(R.color.white));
        } else {
            applyWhiteBackground();
        }
    }

    private void applyWhiteBackground() {

        rlWholeLearningpart.setBackgroundColor(getResources().getColor(R.color.white));
        tvListenPartTitle.setTextColor(getResources().getColor(R.color.black_222));
    }


    @Override
    public void initListeners() {

        // Every filter below returns true, so each touch reaches its handler; stream errors are
        // sent to ErrorLogger.
        RxView.touches(tvListenPartTitle, motionEvent -> allowTitleTouch(motionEvent))
                .subscribe(motionEvent -> onTitleTouch(motionEvent), error -> ErrorLogger.reportError(error));
        RxView.touches(llTeacherGuideDouleTap, motionEvent -> allowGuideTouch(motionEvent))
                .subscribe(motionEvent -> onGuideTouch(motionEvent), error -> ErrorLogger.reportError(error));
        RxView.touches(ivTeacherDoubleTap, motionEvent -> allowDoubleTapTouch(motionEvent))
                .subscribe(motionEvent -> onDoubleTapTouch(motionEvent), error -> ErrorLogger.reportError(error));
        RxView.touches(rlWholeLearningpart, motionEvent -> allowWholeTouch(motionEvent))
                .subscribe(motionEvent1 -> onWholeTouch(motionEvent1), error -> ErrorLogger.reportError(error));
    }

    private static Boolean allowTitleTouch(MotionEvent motionEvent) {
        return true;
    }

    private void onTitleTouch(MotionEvent motionEvent) {
        // Passes title touches to the same inherited gestureDetector as the whole layout, so
        // gestures that start on the title are still detected.
        gestureDetector.onTouchEvent(motionEvent);

    }

    private static Boolean allowGuideTouch(MotionEvent motionEvent) {
        return true;
    }

    private void onGuideTouch(MotionEvent motionEvent) {//隐藏老师的导览图
        hideGuide();
    }

    private static Boolean allowDoubleTapTouch(MotionEvent motionEvent) {
        return true;
    }

    private void onDoubleTapTouch(MotionEvent motionEvent) {//隐藏老师的导览图
        hideGuide();

    }

    private static Boolean allowWholeTouch(MotionEvent motionEvent) {
        return true;
    }

    private void onWholeTouch(MotionEvent motionEvent1) {
        // The detector sees the event before the two-finger check, so tap and fling detection
        // still runs on the lift event.
        gestureDetector.onTouchEvent(motionEvent1);
        // getActionMasked() drops the pointer index, so this equals ACTION_POINTER_UP when either
        // pointer lifts while two are down.
        if (motionEvent1.getPointerCount() == 2 && motionEvent1.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            //双指抬起
            finishCurrentStep();
        }


    }

    /**
     * Public and called by both guide touch handlers, so a touch on either the overlay or its
     * image dismisses it.
     */
    public void hideGuide() {
        llTeacherGuideDouleTap.setVisibility(View.GONE);
    }

    @Override
    protected void onDoubleTapped() {
        // Each double tap flips the flag and passes the new value to setCourseFlag, so two double
        // taps restore the original state.
        speakingEnabled = !speakingEnabled;
        setCourseFlag(speakingEnabled);
    }

    @Override
    protected void onSingleTapped() {
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    public void onFlingEvent(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // Counts as a downward swipe when the pointer moves more than 150 down, vertical speed
            // exceeds 2000 and sideways drift stays under 150; e.g. (100,100) to (140,400) at
            // velocityY 2500 gives dy 300 and dx 40, which opens the draw activity. Any other
            // fling goes to super.
            if (e2.getY() - e1.getY() > 150 && Math.abs(velocityY) > 2000 && Math.abs(e1.getX() - e2.getX()) < 150) {//向下轻扫
                openDrawActivity();
            } else {
                super.onFlingEvent(e1, e2, velocityX, velocityY);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onUserVisible() {
        if (!initialized) {

            return;
        }
        if (!userVisible) {

        }
    }

    @Override
    public void onUserHidden() {
        if (!initialized) {

            return;
        }
        if (!userVisible) {

        }
    }

    @Override
    public String getPageName() {
        // The page name is the raw JSON argument, so it is null when the arguments were null.
        return jsonData;
    }

    @Subscribe
    public void setPersonCount(ErrorEvent event) {
        // Assumes the host activity is a BCourseActivity; its classType chooses which count text,
        // if any, is shown.
        String flag = ((BCourseActivity) getActivity()).classType;
        AlvodexLog.printSeparatorAndMessage(flag);
        if (StringU.equals(flag, "SMALL")) {
            getPersonCount().setVisibility(View.VISIBLE);
            // Both class types format their string with LiveSession.getDuration() as the single
            // argument.
            getPersonCount().setText(String.format(getString(R.string.small_class_person_count), LiveSession.getDuration()));
        } else if (StringU.equals(flag, "PUBLIC")) {
            getPersonCount().setVisibility(View.VISIBLE);
            getPersonCount().setText(String.format(getString(R.string.public_class_person_count), LiveSession.getDuration()));
        } else {
            // Any other class type, including null, hides the count view.
            getPersonCount().setVisibility(View.GONE);
        }

    }

    @Override
    protected void initParams() {

    }
}
