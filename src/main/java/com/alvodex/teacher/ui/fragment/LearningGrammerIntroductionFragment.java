/*
 * Shows one grammar introduction page of a course: a title, and an introduction text that appears
 * when the teacher taps a button. newInstance stores course JSON in the arguments, getArgs pulls
 * the page JSON and popup out of it, and initView fills the views from that page JSON, so the
 * arguments must be parsed before initView runs. Touches on the page feed the inherited gesture
 * detector, whose double-tap and fling callbacks toggle a seek bar or open the drawing screen. A
 * two-finger release and the button tap are sent on to students.
 */
package com.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.event.CallStudents;
import com.alvodex.teacher.event.ShowSeekBarOtto;
import com.alvodex.teacher.model.CourseJson;
import com.alvodex.teacher.ui.activity.DrawActivity;
import com.alvodex.teacher.ui.commons.BaseCourseFragment;
import com.alvodex.teacher.utils.tools.FontU;
import com.alvodex.teacher.utils.tools.JsonU;
import cn.selvonia.commons.tools.StringU;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class LearningGrammerIntroductionFragment extends BaseCourseFragment {
    @BindView(R.id.tv_fra_learning_grammer_template_introduction)
    TextView tvGrammerIntroduction;
    @BindView(R.id.tv_learning_grammer_template_title)
    TextView tvLearningGrammerTemplate;
    @BindView(R.id.ib_word)
    ImageButton ibFraLearningGrammerTemplateIntroduction;
    @BindView(R.id.ll_whole)
    LinearLayout llWhole;

    /**
     * Page content JSON taken from the course. It stays null when there were no arguments or the
     * string was empty, and then initView skips filling in text.
     */
    private String grammerJson;

    public LearningGrammerIntroductionFragment() {
    }

    public static LearningGrammerIntroductionFragment newInstance(String json) {
        LearningGrammerIntroductionFragment newFragment = new LearningGrammerIntroductionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("grammerintroductionjson", json);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    protected void getArgs(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String courseJsonTmp = bundle.getString("grammerintroductionjson");
        // A missing or empty string leaves grammerJson and popup unchanged.
        if (StringU.isNotEmpty(courseJsonTmp)) {
            CourseJson courseJson = GsonU.convert(courseJsonTmp, CourseJson.class);
            grammerJson = courseJson.getTestJsonStr();
            popup = courseJson.getPopup();
        }
    }

    @Override
    protected int setView() {
        return R.layout.frg_learning_grammer_introduction;
    }

    @Override
    public void initView() {
        // The font is set even when there is no content, because it comes before the early return.
        tvGrammerIntroduction.setTypeface(FontU.getYinbiaoFont());
        if (grammerJson == null) {
            return;
        }
        String title = JsonU.getString(grammerJson, "title");
        String introduction = JsonU.getString(grammerJson, "introduction");
        // Moves the title down from the top. Tapping the button later resets this margin to zero.
        resetContentPosition(true);
        tvGrammerIntroduction.setText(introduction);
        tvLearningGrammerTemplate.setText(title);
        ibFraLearningGrammerTemplateIntroduction.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Override
    public void visibleToUser() {

    }

    @Override
    public void inVisibleToUser() {

    }

    @Override
    public void setListener() {
        // The filter returns true for every event, so these touches are consumed here. Each event
        // goes to the gesture detector, and when the second of two fingers lifts, a CallStudents
        // event is posted.
        RxView.touches(llWhole, event -> true).subscribe(event ->
                {
                    gestureDetector.onTouchEvent(event);
                    if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                        OttoManager.getInstance().post(new CallStudents());
                    }
                },
                BaseException::print);


        RxView.touches(tvGrammerIntroduction, event -> true).subscribe(event ->
                {
                    gestureDetector.onTouchEvent(event);
                    if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                        OttoManager.getInstance().post(new CallStudents());
                    }
                },
                BaseException::print);


        // throttleFirst lets through only the first click in each 500 ms window, so a quick double
        // tap reveals the text and notifies students only once.
        RxView.clicks(ibFraLearningGrammerTemplateIntroduction).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid ->
                {
                    tvGrammerIntroduction.setVisibility(View.VISIBLE);
                    ibFraLearningGrammerTemplateIntroduction.setVisibility(View.INVISIBLE);
                    sendBasicCommandToStudent("tap", "SummaryButton");
                    resetContentPosition(false);
                },
                BaseException::print);
    }

    /**
     * 重新设置内容布局的位置
     */
    public void resetContentPosition(boolean times) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (times) {
            // The top margin is half the screen width minus the d60 dimension in pixels. On a 1080
            // px wide screen that is 540 minus that dimension.
            layoutParams.setMargins(0, TeacherApplication.getScreenWidth() / 2 - getResources().getDimensionPixelSize(R.dimen.d60), 0, 0);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        tvLearningGrammerTemplate.setLayoutParams(layoutParams);
    }

    @Override
    protected void onDoubleTapView() {
        // Flips the inherited flag and posts its new value, so each double tap switches the seek
        // bar between shown and hidden.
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
            // Opens DrawActivity only for a fast downward fling. For example, a fling from y 100
            // to 300 with 40 px of sideways drift at 2500 px/s qualifies. An upward or slower
            // fling goes to the base class handling instead.
            if (e2.getY() - e1.getY() > 150 && Math.abs(velocityY) > 2000 && Math.abs(e1.getX() - e2.getX()) < 150) {
                //上下滑动
                startActivity(DrawActivity.class);
            } else {
                super.onFlingView(e1, e2, velocityX, velocityY);
            }
        } catch (Exception e) {

        }


    }

    @Override
    public String getCoursePageResource() {
        // Returns the page JSON, or null when getArgs found nothing.
        return grammerJson;
    }
}
