/*
 * Shows a cloze reading test: the passage with numbered blanks, and below it a pager with one
 * question page per question. readArguments pulls the test JSON out of the course JSON. bindData
 * then parses it into clozeData, fills the tag and passage views, builds the question pager and
 * highlights the first blank. Answers arrive as bus events in getTestAnswer and are queued in
 * pendingAnswers. refreshBlanks writes them into the passage, redraws the highlights and scrolls
 * to the current blank, and paging the question pager also moves the current blank.
 */
package cn.alvodex.teacher.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.event.Credentials;
import cn.alvodex.teacher.model.CourseJson;
import cn.alvodex.teacher.model.NamedItem;
import cn.alvodex.teacher.model.ReadingTest;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.alvodex.teacher.util.CourseHelper;
import cn.alvodex.teacher.util.JsonFileWriter;
import cn.alvodex.teacher.util.StringArrayUtil;
import com.alvodex.teacher.views.viewpager.CirclePageIndicator;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.StringU;

import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BTestClozeCourseFragment extends BaseCourseFragment {

    @BindView(R.id.ray_root)
    RelativeLayout rayRoot;
    @BindView(R.id.tv_cloze_tag)
    TextView tvClozeTag;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.scrollview_content)
    ScrollView scrollviewContent;
    @BindView(R.id.viewpager_question)
    ViewPager viewpagerQuestion;
    @BindView(R.id.viewpagerindicator)
    CirclePageIndicator viewpagerindicator;

    /**
     * Test JSON taken from the course JSON argument. It stays null when the argument is missing or
     * empty.
     */
    private String testJson;

    private ReadingTest clozeData;

    private SpannableStringBuilder spannedContent;

    /**
     * Passage text with answers written in. Each blank reads as three underscores or its applied
     * answer, followed by its number in parentheses, such as ___(21) or apple(21).
     */
    private String content;
    /**
     * Sequence number of the first question, where -1 means none has been parsed yet. Blank
     * numbers are derived as firstSequence plus page position, so the code takes the questions as
     * numbered consecutively.
     */
    private int firstSequence = -1;
    private int questionCount;
    private int currentSequence;
    /**
     * 当前答案
     */
    private String currentAnswer;
    /**
     * 已确定的答案
     */
    private Map<Integer, String> appliedAnswers;
    /**
     * 待添加的选项
     */
    private Map<Integer, String> pendingAnswers;
    private List<Fragment> questionFragments;

    private final int maxQuestions = 3;

    public static BTestClozeCourseFragment newInstance(String jumbledSentence) {
        BTestClozeCourseFragment f = new BTestClozeCourseFragment();
        Bundle args = new Bundle();
        args.putString("jumbled_sentence", jumbledSentence);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // The argument is course JSON, and only its test JSON string is kept.
        String data = bundle.getString("jumbled_sentence");
        boolean su = StringU.isNotEmpty(data);

        if (su) {
            testJson = GsonU.convert(data, CourseJson.class).getTestJsonStr();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_test_cloze;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void bindData() {
        parseClozeData();
        if (clozeData == null) {
            return;
        }
        String tag = CourseHelper.joinItemLabels(clozeData.getTags());
        tvClozeTag.setText(tag);
        content = clozeData.getText();
        // Each two-character backslash-n escape in the text becomes a real line break followed by
        // two tabs, which indents every new paragraph.
        content = content.replace("\\n", "\n\t\t");
        tvContent.setText(content);
        // Both maps must exist before refreshBlanks runs below, because applyPendingAnswers and
        // highlightBlanks read them.
        appliedAnswers = new HashMap<>();
        pendingAnswers = new HashMap<>();

        RxView.touches(rayRoot, (event) -> consumeRootTouch(event))
                .subscribe((e) -> handleRootTouch(e), ErrorLogger::reportError);
        RxView.touches(scrollviewContent,
                event -> consumeScrollTouch(event))
                .subscribe((event) -> handleScrollTouch(event),
                        ErrorLogger::reportError);
        setupQuestionPager();
        // The first blank is current at the start. This line must follow parsing, which is where
        // firstSequence is set.
        currentSequence = firstSequence;
        refreshBlanks();
    }

    // 以下是手势监听
    private static Boolean consumeRootTouch(MotionEvent event) {
        return true;
    }

    private void handleRootTouch(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        if (event.getPointerCount() == 2
                && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            finishCurrentStep();
        }
    }

    private static Boolean consumeScrollTouch(MotionEvent event) {
        return true;
    }

    private void handleScrollTouch(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        if (event.getPointerCount() == 2
                && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            finishCurrentStep();
        }
    }

    @Override
    protected void onSingleTapped() {
    }

    @Override
    protected void onDoubleTapped() {
        speakingEnabled = !speakingEnabled;
        setCourseFlag(speakingEnabled);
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

    private void parseClozeData() {
        clozeData = new ReadingTest();
        new ArrayList<>();
        List<String> questionJsons = new ArrayList<>();
        try {
            clozeData.setId(JsonFileWriter.getString(testJson, "id"));
            clozeData.setProjectId(JsonFileWriter.getString(testJson,
                    "projectId"));
            clozeData.setText(JsonFileWriter.getString(testJson, "text"));
            List<NamedItem> tagJsons = GsonU.getListByKey(testJson, "tags",
                    new TypeToken<List<NamedItem>>() {
                    }.getType());
            clozeData.setTags(tagJsons);
            JSONArray questions = JsonFileWriter.getJsonArray(testJson, "questions");
            if (questions != null) {
                //题目存在
                for (int i = 0; i < questions.length(); i++) {
                    // Only the first question's sequence is read, since later iterations find
                    // firstSequence already set.
                    if (firstSequence == -1)
                        firstSequence = Integer.parseInt(JsonFileWriter
                                .getString(questions.getString(i), "sequence"));
                    questionJsons.add(questions.getString(i));
                }
                clozeData.setQuestionJsons(questionJsons);
            }
        } catch (JSONException e) {
            ErrorLogger.reportError(e);
        }
    }

    private void setupQuestionPager() {
        questionFragments = new ArrayList<>();
        List<String> questionJsons = clozeData.getQuestionJsons();
        // With no questions the pager gets no adapter and questionCount stays 0, so
        // highlightBlanks marks nothing.
        if (StringArrayUtil.isEmpty(questionJsons)) {
            return;
        }
        int size = questionJsons.size();
        for (int i = 0; i < size; i++) {
            BTestClozeCourseWithQuestionFragment f = BTestClozeCourseWithQuestionFragment
                    .newInstance(questionJsons.get(i));
            questionFragments.add(f);
        }
        questionCount = questionFragments.size();
        viewpagerQuestion.setAdapter(new FragmentPagerAdapter(
                getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return questionFragments.get(position);
            }

            @Override
            public int getCount() {
                return questionFragments.size();
            }
        });
        // The offscreen limit equals the page count, so the pager keeps every question fragment
        // alive instead of recreating pages.
        viewpagerQuestion.setOffscreenPageLimit(questionFragments.size());
        viewpagerindicator.setViewPager(viewpagerQuestion);
    }

    @Override
    public void initListeners() {
        // The listener is set on the indicator, which setupQuestionPager bound to the question
        // pager, so page changes arrive through it.
        viewpagerindicator
                .setOnPageChangeListener(new GuidePageChangeListener());

    }

    public class GuidePageChangeListener implements
            ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Maps the page position to a blank number by its offset from the first sequence. For
            // example, firstSequence 21 and position 2 select blank 23.
            currentSequence = firstSequence + position;
            refreshBlanks();
            reportBasicEventWithParam("gotoScrollPage", "ClozeTestScrollView",
                    position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public void refreshBlanks() {
        // Answers are written into content first, so the highlight spans and the scroll position
        // are both computed on the updated text.
        applyPendingAnswers();
        highlightBlanks();
        scrollToCurrentBlank();
    }

    private void scrollToCurrentBlank() {
        String current = "(" + currentSequence + ")";
        int contentLength = content.length();
        int currentIndex = content.indexOf(current);
        // The offset applies the blank's share of the text length to the scrollable height. With a
        // 3000-pixel text view, a 1000-pixel scroll view and the blank at character 500 of 1000,
        // it scrolls to 2000 * 500 / 1000 = 1000. Multiplying before dividing keeps integer
        // precision.
        int scrollHeight = (tvContent.getHeight() - scrollviewContent
                .getHeight())
                * currentIndex / contentLength;
        scrollviewContent.smoothScrollTo(0, scrollHeight);
    }

    private void applyPendingAnswers() {
        // Pending entries stay in the map, so each refresh applies them again. Once an answer is
        // applied, the pattern becomes that stored answer plus its number, which the same answer
        // replaces unchanged. A newer answer for the same blank replaces the older text.
        for (int i : pendingAnswers.keySet()) {
            // The pattern is a regular expression, hence the escaped parentheses. The replacement
            // text needs no such escaping.
            String applied = appliedAnswers.get(i) == null ? "___\\(" + i + "\\)" : appliedAnswers.get(i) + "\\(" + i + "\\)";
            String answer = pendingAnswers.get(i) + "(" + i + ")";
            replaceBlank(applied, answer);
            appliedAnswers.put(i, pendingAnswers.get(i));
        }
    }

    private void replaceBlank(String applied, String answer) {
        // replaceFirst changes only the earliest match in the passage.
        content = content.replaceFirst(applied, answer);
    }

    private void highlightBlanks() {
        spannedContent = new SpannableStringBuilder(content);
        for (int i = firstSequence; i < (firstSequence + questionCount); i++) {
            String sequence = "(" + i + ")";
            int sequenceIndex = content.indexOf(sequence);
            String answer = appliedAnswers.get(i);
            // The span starts at the three underscores of an open blank, or at the applied answer,
            // and ends after the number. For ___(21) with (21) at index 10, it runs from 7 to 14.
            int begin = (answer == null ? (sequenceIndex - 3)
                    : (sequenceIndex - answer.length()));
            int end = sequenceIndex + sequence.length();
            int color = this.getResources().getColor(R.color.shit_yellow);
            // Only the current blank is bold, while every blank in range gets the colour.
            if (i == currentSequence) {
                spannedContent.setSpan(new StyleSpan(Typeface.BOLD), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            spannedContent.setSpan(new ForegroundColorSpan(color), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvContent.setText(spannedContent);
    }

    @Subscribe
    public void getTestAnswer(Credentials credentials) {
        // The account value is parsed as the blank number and the password value is taken as the
        // answer. The answered blank also becomes the current one.
        currentSequence = Integer.parseInt(credentials.getAccount());
        currentAnswer = credentials.getPassword();
        pendingAnswers.put(currentSequence, currentAnswer);
        refreshBlanks();
    }

    @Override
    public String getPageName() {
        JSONObject topic;
        try {
            topic = new JSONObject(testJson);
            // The page name is the test JSON with type and exam type fields added. A parse failure
            // yields null.
            topic.put("type", "10");
            topic.put("examtype", "jumbled_sentence");
            return topic.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onFlingEvent(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        try {// fling down
            // A downward fling of over 150 pixels, faster than 2000 pixels per second vertically
            // and with under 150 pixels of sideways drift, calls openDrawActivity. Other flings go
            // to the base class.
            if (e2.getY() - e1.getY() > 150 && Math.abs(velocityY) > 2000 && Math.abs(e1.getX() - e2.getX()) < 150) {
                openDrawActivity();
                return;
            }
            super.onFlingEvent(e1, e2, velocityX, velocityY);
        } catch (Exception e) {
        }
    }
}
