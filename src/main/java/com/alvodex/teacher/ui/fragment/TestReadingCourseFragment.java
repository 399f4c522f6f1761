/*
 * Shows a reading-comprehension test page. The JSON passed to newInstance is unpacked in getArgs
 * and turned into a Cloze by initData, whose tag and passage text fill the screen. The question
 * JSON list goes to the injected presenter, and the parsed list that comes back through
 * parseQuestionJsonFinish becomes the ListView adapter. A button slides a question panel in and
 * out beside the passage, and gestures post Otto events or open DrawActivity. RemoteActionMsg
 * events received over Otto are handed to the adapter as student commands.
 */
package com.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.adapter.QuestionAdapter;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.component.DaggerCourseTestComponent;
import com.alvodex.teacher.event.CallStudents;
import com.alvodex.teacher.event.ShowSeekBarOtto;
import com.alvodex.teacher.model.Cloze;
import com.alvodex.teacher.model.CourseJson;
import com.alvodex.teacher.model.Question;
import com.alvodex.teacher.model.QuestionTag;
import com.alvodex.teacher.model.RemoteActionMsg;
import com.alvodex.teacher.modules.CourseTestModule;
import com.alvodex.teacher.ui.activity.DrawActivity;
import com.alvodex.teacher.ui.commons.BaseCourseFragment;
import com.alvodex.teacher.ui.features.ICourseTestView;
import com.alvodex.teacher.ui.presenter.CourseTestPresenter;
import com.alvodex.teacher.utils.tools.CourseU;
import com.alvodex.teacher.utils.tools.JsonU;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阅读理解页面
 */
public class TestReadingCourseFragment extends BaseCourseFragment implements ICourseTestView {

    @BindView(R.id.ray_root)
    RelativeLayout rayRoot;
    @BindView(R.id.ib_popup)
    ImageButton ibPopup;
    @BindView(R.id.ib_question)
    ImageButton ibQuestion;
    @BindView(R.id.tv_reading_tag)
    TextView tvReadingTag;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.scrollview_content)
    ScrollView scrollviewContent;
    @BindView(R.id.lv_question)
    ListView lvQuestion;
    @BindView(R.id.rl_question)
    RelativeLayout rlQuestion;//展示题目layout
    @BindView(R.id.rl_reading)
    RelativeLayout rlReading;//展示主体layout

    /**
     * Raw test JSON taken from CourseJson. initData parses it, and getCoursePageResource
     * re-serialises it with two extra keys.
     */
    private String questionStr;
    private Cloze cloze;
    /**
     * Stays null until a non-empty question list is parsed, so excuteStudentCommand checks it
     * before use.
     */
    private QuestionAdapter adapter;

    @Inject
    CourseTestPresenter courseTestPresenter;

    /**
     * Created in initView and used by hideQuestionView, so the panel can only be hidden after
     * initView has run.
     */
    refreshHandler myHandler;

    /**
     * 包括题型所有数据   例如阅读理解的实体对象  或者完形填空的实体对象
     */
    public static TestReadingCourseFragment newInstance(String jsonStr) {
        TestReadingCourseFragment newFragment = new TestReadingCourseFragment();
        Bundle bundle = new Bundle();
        // The key must match the one getArgs reads back.
        bundle.putString("reading_comprehension", jsonStr);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    protected void getArgs(Bundle bundle) {
        // With no bundle or an empty string, questionStr and popup keep their previous values,
        // which may be null.
        if (bundle != null) {
            String courseJsonTmp = bundle.getString("reading_comprehension");
            if (StringU.isNotEmpty(courseJsonTmp)) {
                CourseJson courseJson = GsonU.convert(courseJsonTmp, CourseJson.class);
                questionStr = courseJson.getTestJsonStr();
                this.popup = courseJson.getPopup();
            }
        }
    }

    @Override
    protected int setView() {
        return R.layout.frg_test_reading;
    }

    @Override
    public void initView() {
        // Must run first, because it builds the cloze that the rest of this method reads.
        initData();
        myHandler = new refreshHandler();

        if (cloze != null) {
            String tag = CourseU.getTag(cloze.getTags());
            tvReadingTag.setText(tag);
            String contentText = cloze.getText();
            tvContent.setText(contentText);
            initQuestionView();
            // The popup button appears only when the popup list has entries.
            ibPopup.setVisibility(ListU.isEmpty(this.popup) ? View.GONE : View.VISIBLE);
            ibQuestion.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setListener() {
        // throttleFirst passes the first click and drops any others for 800 ms. For example, taps
        // at 0, 500 and 900 ms let through 0 and 900. The tap command goes to students on every
        // accepted click, before the panel toggles.
        RxView.clicks(ibQuestion).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            sendBasicCommandToStudent("tap", "ShowQuestionButton");
            if (rlQuestion.getVisibility() == View.VISIBLE) {
                hideQuestionView();
            } else {
                showQuestionView();
            }
        }, throwable -> BaseException.print(throwable));

        RxView.touches(rayRoot, motionEvent -> true).subscribe(event -> {
            gestureDetector.onTouchEvent(event);
            // The filter returns true, so this view consumes every touch after passing it to the
            // gesture detector. getActionMasked() drops the pointer index bits, so this matches
            // whichever pointer lifts while two are down.
            if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                //双指抬起
                OttoManager.getInstance().post(new CallStudents());
            }
        }, throwable -> BaseException.print(throwable));

        // Repeats the root's handling so that double-finger lifts and gestures still register when
        // the touch lands on the scrolling passage.
        RxView.touches(scrollviewContent, motionEvent -> true).subscribe(event -> {
            gestureDetector.onTouchEvent(event);
            if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                //双指抬起
                OttoManager.getInstance().post(new CallStudents());
            }
        }, throwable -> BaseException.print(throwable));

        // Same handling again for touches on the question list.
        RxView.touches(lvQuestion, motionEvent -> true).subscribe(event -> {
            gestureDetector.onTouchEvent(event);
            if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                //双指抬起
                OttoManager.getInstance().post(new CallStudents());
            }
        }, throwable -> BaseException.print(throwable));

        RxView.clicks(ibPopup).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(
                aVoid -> {
                    showPopup(popup);
                },
                throwable -> BaseException.print(throwable)
        );
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerCourseTestComponent.builder()
                .appComponent(appComponent)
                .courseTestModule(new CourseTestModule(this))
                .build()
                .inject(this);
    }
    @Override
    protected void onDoubleTapView() {
        // Each double tap flips the flag and broadcasts the new state, so two double taps restore
        // the original state.
        isShowSeekbar = !isShowSeekbar;
        ShowSeekBarOtto showSeekBarOtto = new ShowSeekBarOtto();
        showSeekBarOtto.setIsShow(isShowSeekbar);
        OttoManager.getInstance().post(showSeekBarOtto);
    }

    @Override
    protected void onSingleTapConfirmedView() {

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // A fresh Cloze is made on every call. If a JSONException occurs partway, the fields set
        // before it keep their values.
        cloze = new Cloze();
        List<Question> questions = new ArrayList<>();
        List<String> questionJsons = new ArrayList<>();
        try {
            cloze.setId(JsonU.getString(questionStr, "id"));
            cloze.setProjectId(JsonU.getString(questionStr, "projectId"));
            cloze.setText(JsonU.getString(questionStr, "text"));
            List<QuestionTag> tags = (List) GsonU.getListByKey(questionStr, "tags", new TypeToken<List<QuestionTag>>() {
            }.getType());
            cloze.setTags(tags);
            JSONArray questionArray = JsonU.getJsonArray(questionStr, "questions");
            if (questionArray != null) {
                for (int i = 0; i < questionArray.length(); i++) {
                    // This local shadows the questionStr field. It holds one question's JSON, not
                    // the whole test.
                    String questionStr = questionArray.getString(i);
                    questionJsons.add(questionStr);
                }
                // Question JSONs are stored only when a "questions" array is present.
                cloze.setQuestionJsons(questionJsons);
            }
        } catch (JSONException e) {
            BaseException.print(e);
        }
    }

    /**
     * 初始化题目
     */
    private void initQuestionView() {
        // The parsed result is handled by the list overload of parseQuestionJsonFinish, which
        // builds the adapter.
        courseTestPresenter.parseQuestionJson(cloze.getQuestionJsons());
    }

    /**
     * 显示题目view
     */
    private void showQuestionView() {
        // Slides the panel in horizontally over 500 ms, starting one full panel width from its
        // final position.
        Animation mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);
        rlQuestion.setAnimation(mShowAction);

        ViewGroup.LayoutParams layoutParams = rlReading.getLayoutParams();
        // Both panel widths are derived from screenHeight. For example, with screenHeight 1920 and
        // d35 resolving to 70 px, the passage is 890 px wide and the question panel 960 px.
        int halftWidth = screenHeight / 2;
        int leftWidth = halftWidth - getResources().getDimensionPixelSize(R.dimen.d35);
        layoutParams.width = (leftWidth);
        rlReading.setLayoutParams(layoutParams);

        layoutParams = rlQuestion.getLayoutParams();
        layoutParams.width = (halftWidth);
        rlQuestion.setLayoutParams(layoutParams);

        rlQuestion.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏题目view
     */
    private void hideQuestionView() {
        Animation mHideAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHideAction.setDuration(500);
        rlQuestion.setAnimation(mHideAction);
        // The panel is marked GONE right after the slide-out animation is attached.
        rlQuestion.setVisibility(View.GONE);
        // After 280 ms, refreshHandler widens the passage back to the full screenHeight, while the
        // 500 ms slide is still running.
        myHandler.sendEmptyMessageDelayed(1, 280);
    }

    @Override
    public void parseQuestionJsonFinish(Question question) {

    }

    @Override
    public void parseQuestionJsonFinish(List<Question> questions) {
        // With a null or empty list no adapter is made, so the list stays empty and student
        // commands are ignored.
        if (!ListU.isEmpty(questions)) {
            adapter = new QuestionAdapter(questions, context, new QuestionAdapter.OnSelectedItemChanged() {
                @Override
                public void selectedItemChange(int count) {

                }

                @Override
                public void checkAnswer(boolean isSuccess, String answer) {
                    // Each checked answer is first sent to students, then play is called with
                    // whether it was correct.
                    sendSelectAnswerCommandToStudent("selectTextAnswer", answer);
                    play(isSuccess);
                }
            });
            lvQuestion.setAdapter(adapter);
        }
    }

    @Override
    public void checkAnswerFinish(int id, boolean isSuccess) {

    }

    //竖直向下快速滑动时打开DrawActivity
    @Override
    public void onFlingView(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // Opens DrawActivity only for a fast downward swipe that stays nearly vertical. For
            // example, a move from y 100 to y 400 at velocityY 5000 with 40 px of horizontal drift
            // qualifies. A 100 px drop or 200 px of drift goes to super instead.
            if (e2.getY() - e1.getY() > 150 && Math.abs(velocityY) > 4000 && Math.abs(e1.getX() - e2.getX()) < 150) {
                startActivity(DrawActivity.class);
            } else {
                super.onFlingView(e1, e2, velocityX, velocityY);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 收到有序命令
     *
     * @param info 信息
     */
    @Subscribe
    public void excuteStudentCommand(RemoteActionMsg info) {
        // Acts only while the page is shown and questions exist; otherwise the event is dropped.
        if (isViewShown && info != null && adapter != null) {
            // The parameter must be a String, or this cast throws ClassCastException.
            String code = (String) info.getParameter();
            adapter.excuteStudentCommand(code, true);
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
        String result = null;
        try {
            // Works on a copy parsed from questionStr, so the stored string is left unchanged.
            JSONObject json = new JSONObject(questionStr);
            json.put("type", "10");
            json.put("examtype", "reading_comprehension");
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null when questionStr cannot be parsed.
        return result;
    }

    /**
     * Any message it receives resets the passage to full width; the message's what value is not
     * checked.
     */
    class refreshHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //刷新reading view
            ViewGroup.LayoutParams layoutParams = rlReading.getLayoutParams();
            layoutParams.width = (screenHeight);
            rlReading.setLayoutParams(layoutParams);
        }
    }
}
