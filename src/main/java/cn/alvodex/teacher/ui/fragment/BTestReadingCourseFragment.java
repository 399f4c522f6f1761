/*
 * Shows a reading-comprehension slide: the passage and its tags, plus a question list that can
 * slide in beside it. readArguments unwraps the argument JSON, and bindData builds a ReadingTest
 * from it, fills the text views, sets up the question RecyclerView and hands the question JSON
 * strings to the injected presenter. showQuestions is where a question list enters the adapter.
 * Touches on the root, reading area, scroll view and list all feed the shared gesture detector,
 * and a two-finger lift ends the current step.
 */
package cn.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.R2;
import cn.alvodex.teacher.adapter.QuestionAdapter;
import cn.alvodex.teacher.injection.component.DaggerTestFragmentComponent;
import cn.alvodex.teacher.di.ItemListModule;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.model.CourseBean;
import cn.alvodex.teacher.model.CourseJson;
import cn.alvodex.teacher.model.NamedItem;
import cn.alvodex.teacher.model.Question;
import cn.alvodex.teacher.model.ReadingTest;
import cn.alvodex.teacher.model.StudentCommandEvent;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.alvodex.teacher.ui.contract.ClozePresenter;
import cn.alvodex.teacher.ui.view.ItemListView;
import cn.alvodex.teacher.util.CourseHelper;
import cn.alvodex.teacher.util.JsonFileWriter;
import cn.selvonia.commons.tools.GsonU;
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
 * 阅读的幻灯片的内容片段
 */

public class BTestReadingCourseFragment extends BaseCourseFragment
        implements ItemListView {


    public static BTestReadingCourseFragment newInstance(String readingComprehension) {
        BTestReadingCourseFragment fragment = new BTestReadingCourseFragment();
        Bundle args = new Bundle();
        args.putString("reading_comprehension", readingComprehension);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 阅读文章的标签
     */
    @BindView(R2.id.tv_reading_tag)
    TextView tvReadingTag;

    /**
     * 阅读文章的内容
     */
    @BindView(R2.id.tv_content)
    TextView tvContent;

    /**
     * 滚动视图
     */
    @BindView(R2.id.scrollview_content)
    ScrollView scrollviewContent;

    /**
     * 阅读区域
     */
    @BindView(R2.id.rl_reading)
    RelativeLayout rlReading;

    /**
     * 问题列表
     */
    @BindView(R2.id.lv_question)
    RecyclerView lvQuestion;

    /**
     * 根布局
     */
    @BindView(R2.id.ray_root)
    RelativeLayout rayRoot;

    /**
     * 弹出按钮
     */
    @BindView(R2.id.ib_popup)
    ImageButton ibPopup;
    /**
     * 显示问题按钮
     */
    @BindView(R2.id.ib_question)
    ImageButton ibQuestion;


    /**
     * 课程对应的试题数据
     */
    CourseBean testData;

    /**
     * Starts true and is set false by the first ACTION_UP on the reading area, scroll view or
     * list. While it is false, those three touch predicates return false, so their events are not
     * emitted and are left to the views' own handling.
     */
    private boolean touchEnabled = true;

    /**
     * Puts the reading area back to full width after the question list is hidden; created in
     * bindData.
     */
    LayoutHandler layoutHandler;
    @Inject
    ClozePresenter presenter;
    private String jsonContent;
    private ReadingTest readingData;
    private QuestionAdapter questionAdapter;

    @Override
    protected void readArguments(Bundle bundle) {
        if (bundle == null) return;

        String readingJson = bundle.getString("reading_comprehension");
        if (StringU.isNotEmpty(readingJson)) {
            // The argument is a wrapper whose getTestJsonStr() holds the test as a JSON string.
            // That string is kept raw for loadTestData and getPageName, and is also parsed into
            // testData for the popup remarks. An empty or missing argument leaves both null.
            CourseJson courseJson = GsonU.convert(readingJson, CourseJson.class);
            jsonContent = courseJson.getTestJsonStr();
            testData = GsonU.convert(jsonContent, CourseBean.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_test_reading;
    }

    @Override
    protected void bindData() {
        loadTestData();

        // Created before the null check below, so hideQuestionPanel has a handler to post to.
        layoutHandler = new LayoutHandler();


        if (readingData == null) {
            return;
        }
        String tags = CourseHelper.joinItemLabels(readingData.getTags());
        tvReadingTag.setText(tags);
        String text = readingData.getText();
        tvContent.setText(text);

        // The layout manager is set before the adapter and before questions are loaded, because a
        // RecyclerView lays out nothing without one.
        setupQuestionLayoutManager();


        setupQuestionAdapter();

        loadQuestions();

        // The popup button is hidden when the course has no remarks, and the question button is
        // shown only once reading data exists.
        updatePopupButton();
        ibQuestion.setVisibility(View.VISIBLE);
    }

    private void setupQuestionAdapter() {
        questionAdapter = new QuestionAdapter(context, answerListener);
        lvQuestion.setAdapter(questionAdapter);
    }

    /**
     * Each checked answer is reported as a "selectTextAnswer" event carrying the answer id, and
     * then a right or wrong sound is played. Question changes are ignored.
     */
    QuestionAdapter.QuestionAnswerListener answerListener = new QuestionAdapter.QuestionAnswerListener() {
        @Override
        public void onAnswerChecked(boolean correct,String answerId) {
            reportSelectAnswer("selectTextAnswer",(Object) answerId);
            playAnswerSound(correct);
        }

        @Override
        public void onQuestionChanged(int index) {

        }
    };

    private void setupQuestionLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL,
                false);

        lvQuestion.setLayoutManager(manager);
    }

    private void updatePopupButton() {
        // pageRemarks is inherited state; whatever is stored here is what onPopupClicked later
        // shows.
        pageRemarks = testData.getPopup();
        ibPopup.setVisibility(ListU.isEmpty(pageRemarks)?View.GONE:View.VISIBLE);
    }

    /**
     * Both click streams use throttleFirst(800 ms): the first click passes and further clicks
     * within 800 ms are dropped, so a quick double click cannot toggle the list twice. The root
     * stream consumes every touch, while the reading, scroll and list streams consume touches only
     * while touchEnabled is true.
     */
    @Override
    public void initListeners() {

        // 点击显示题目按钮
        RxView.clicks(ibQuestion)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .subscribe(this::onQuestionButtonClicked, ErrorLogger::reportError);

        // 根布局的手势
        RxView.touches(rayRoot,BTestReadingCourseFragment::alwaysConsume)
                .subscribe(this::onRayRootTouch, ErrorLogger::reportError);

        // 阅读区域的手势
        RxView.touches(rlReading,this::isReadingTouchable)
                .subscribe(this::onReadingTouch, ErrorLogger::reportError);


        // 阅读区滚动区域
        RxView.touches(scrollviewContent,this::isScrollTouchable)
                .subscribe(this::onScrollTouch, ErrorLogger::reportError);

        // 题目列表区
        RxView.touches(lvQuestion,this::isListTouchable)
                .subscribe(this::onListTouch, ErrorLogger::reportError);

        // 弹出页面备注
        RxView.clicks(ibPopup)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .subscribe(this::onPopupClicked, ErrorLogger::reportError);

    }

    /**
     * The tap is reported first, then the panel is toggled by the list's current visibility, so
     * the open or closed state is read from the view rather than kept in a field.
     */
    private void onQuestionButtonClicked(Void aVoid) {
        reportBasicEvent("tap","ShowQuestionButton");
        if (lvQuestion.getVisibility() == View.VISIBLE) {
            hideQuestionPanel();
        } else {
            showQuestionPanel();
        }
    }

    private static Boolean alwaysConsume(MotionEvent event) {
        return true;
    }

    private void onRayRootTouch(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // getActionMasked() drops the pointer-index bits. So this matches whichever pointer lifts
        // while exactly two are down, and that ends the current step.
        if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            finishCurrentStep();
        }
    }

    private Boolean isReadingTouchable(MotionEvent event) {
        return touchEnabled;
    }

    /**
     * Uses the same gesture and two-finger handling as the root. The ACTION_UP check compares the
     * full action, so it matches only the last finger lifting, not ACTION_POINTER_UP; the scroll
     * and list handlers below work the same way.
     */
    private void onReadingTouch(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP){
            touchEnabled = false;
        }
        gestureDetector.onTouchEvent(event);
        if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent
                .ACTION_POINTER_UP) {
            finishCurrentStep();
        }
    }

    private Boolean isScrollTouchable(MotionEvent event) {
        return touchEnabled;
    }

    private void onScrollTouch(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP){
            touchEnabled = false;
        }

        gestureDetector.onTouchEvent(event);
        if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            finishCurrentStep();
        }
    }

    private Boolean isListTouchable(MotionEvent event) {
        return touchEnabled;
    }

    private void onListTouch(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP){
            touchEnabled = false;
        }

        gestureDetector.onTouchEvent(event);
        if (event.getPointerCount() == 2 &&
                event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            finishCurrentStep();
        }
    }

    private void onPopupClicked(Void aVoid) {
        showPageRemark(pageRemarks);
    }

    @Override
    protected void initParams() {
        // Injects presenter, passing this fragment to ItemListModule as its ItemListView.
        DaggerTestFragmentComponent.builder()
                .testQuestionModule(new ItemListModule(this))
                .build()
                .inject(this);

    }

    @Override
    protected void onSingleTapped() {

    }

    @Override
    protected void onDoubleTapped() {
        setCourseFlag(speakingEnabled = !speakingEnabled);
    }


    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserHidden() {

    }

    @Override
    protected void bindListeners() {

    }


    /**
     * Builds readingData from jsonContent. id, projectId and text are read as strings, tags become
     * a NamedItem list through Gson, and each element of the "questions" array is kept as its own
     * JSON string. Without a questions array, no list is set. A JSONException is logged, and
     * readingData keeps the fields set before it.
     */
    private void loadTestData() {
        readingData = new ReadingTest();

        List<Question> questions = new ArrayList<>();
        List<String> questionJSONs = new ArrayList();

        try {
            readingData.setId(JsonFileWriter.getString(jsonContent, "id"));
            readingData.setProjectId(JsonFileWriter.getString(jsonContent, "projectId"));
            readingData.setText(JsonFileWriter.getString(jsonContent, "text"));
            List<NamedItem> tags = GsonU.getListByKey(jsonContent, "tags", new TypeToken<List<NamedItem>>() {
            }.getType());
            readingData.setTags(tags);

            JSONArray questionArray = JsonFileWriter.getJsonArray(jsonContent, "questions");
            if (questionArray != null) {
                for (int i = 0; i < questionArray.length(); i++) {
                    questionJSONs.add(questionArray.getString(i));
                }
                readingData.setQuestionJsons(questionJSONs);
            }

        } catch (JSONException e) {
            ErrorLogger.reportError(e);
        }
    }

    private void loadQuestions() {
        presenter.showQuestions(readingData.getQuestionJsons());
    }

    /**
     * Every message is handled the same way, whatever its what code: the reading area is put back
     * to full screenWidth, which undoes the split made by showQuestionPanel.
     */
    class LayoutHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ViewGroup.LayoutParams params = rlReading.getLayoutParams();
            params.width = screenWidth;
            rlReading.setLayoutParams(params);
        }
    }

    /**
     * Slides the list in from one own-width to the right over 500 ms and splits the width. With
     * screenWidth 1920 and d35 resolving to 70 px, part is 960, so the reading area gets 890 px
     * and the list 960 px, leaving 70 px unassigned.
     */
    private void showQuestionPanel() {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(500);
        lvQuestion.setAnimation(animation);

        // resize
        ViewGroup.LayoutParams params = rlReading.getLayoutParams();
        final int part = screenWidth/2;
        final int px35 = getResources()
                .getDimensionPixelSize(R.dimen.d35);
        params.width = part - px35;
        rlReading.setLayoutParams(params);

        ViewGroup.LayoutParams lvParams = lvQuestion.getLayoutParams();
        lvParams.width = part;
        lvQuestion.setLayoutParams(lvParams);


        lvQuestion.setVisibility(View.VISIBLE);
    }

    /**
     * Slides the list out to the right over 500 ms and marks it GONE. The reading area is widened
     * only when the delayed message fires 280 ms later, partway through the slide.
     */
    private void hideQuestionPanel() {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(500);
        lvQuestion.setAnimation(animation);

        lvQuestion.setVisibility(View.GONE);
        layoutHandler.sendEmptyMessageDelayed(1,280);
    }

    /**
     * Reached through ItemListView. questionAdapter must already exist, which setupQuestionAdapter
     * ensures once bindData gets past the data check.
     */
    @Override
    public void showQuestions(List<Question> questions) {
        questionAdapter.setQuestions(questions);
    }

    @Override
    public void showQuestion(Question question) {

    }

    @Override
    public void showAnswerResult(int questionIndex, boolean rightAnswer) {

    }

    /**
     * A mostly vertical downward fling opens the draw activity. The speed bar here is 4000 px/s,
     * so a 200 px drop at 3000 px/s goes to the base handling instead. Exceptions from either path
     * are swallowed.
     */
    @Override
    public void onFlingEvent(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            if (e2.getY() - e1.getY() > 150 && Math.abs(velocityY) > 4000 && Math.abs(e1.getX() - e2.getX()) < 150) {
                openDrawActivity();
                return;
            }
            super.onFlingEvent(e1, e2, velocityX, velocityY);
        } catch (Exception exception) {
            // 忽略手势处理异常
        }
    }

    /**
     * Otto delivers student commands here. They update the adapter's search only while the page is
     * visible and the adapter exists. The parameter is cast to String, so a parameter of any other
     * type throws ClassCastException.
     */
    @Subscribe
    public void excuteStudentCommand(StudentCommandEvent event){
        if(userVisible && event!=null && questionAdapter!=null){
            String param = (String) event.getParameter();
            questionAdapter.updateSearch(param,true);
        }
    }

    /**
     * Returns the test JSON with "type" set to "10" and "examtype" set to "reading_comprehension",
     * overwriting any keys of those names. If jsonContent cannot be parsed, the stack trace is
     * printed and null is returned.
     */
    @Override
    public String getPageName() {
        try {
            JSONObject jsonObject = new JSONObject(jsonContent);
            jsonObject.put("type", "10");
            jsonObject.put("examtype", "reading_comprehension");
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
