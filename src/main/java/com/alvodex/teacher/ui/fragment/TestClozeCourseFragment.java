/*
 * Shows a cloze passage whose blanks are marked "(n)", with a pager holding one child question
 * fragment per blank, and writes received answers into the passage. getArgs keeps the test JSON.
 * initView parses it via initData, builds the pager, wires the touch handlers, then highlights the
 * first blank. Every page change or bus answer updates currentSequence and runs refreshContent.
 * That splices pending answers into mContent, recolours every blank and scrolls to the current
 * one.
 */
package com.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.event.CallStudents;
import com.alvodex.teacher.event.ShowSeekBarOtto;
import com.alvodex.teacher.event.TestAnswerOtto;
import com.alvodex.teacher.model.Cloze;
import com.alvodex.teacher.model.CourseJson;
import com.alvodex.teacher.model.QuestionTag;
import com.alvodex.teacher.ui.activity.DrawActivity;
import com.alvodex.teacher.ui.commons.BaseCourseFragment;
import com.alvodex.teacher.utils.tools.CourseU;
import com.alvodex.teacher.utils.tools.JsonU;
import cn.selvonia.commons.tools.StringU;
import com.alvodex.teacher.views.viewpager.CirclePageIndicator;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestClozeCourseFragment extends BaseCourseFragment {


    /**
     * Serves both as the Bundle key for the course JSON and as the examtype value sent by
     * getCoursePageResource.
     */
    private static final String KEY_QUESTION = "jumbled_sentence";
    @BindView(R.id.viewpager_question)
    ViewPager viewpagerQuestion;
    @BindView(R.id.viewpagerindicator)
    CirclePageIndicator viewpagerindicator;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.scrollview_content)
    ScrollView scrollviewContent;
    @BindView(R.id.tv_cloze_tag)
    TextView tvClozeTag;
    @BindView(R.id.ray_root)
    RelativeLayout rayRoot;


    private String questionStr;
    //染色的文本
    private SpannableStringBuilder spannableStringBuilder;
    private Cloze cloze;
    /**
     * Holds the answers already written into mContent, keyed by sequence. A missing key means that
     * blank still shows the "___" placeholder.
     */
    private Map<Integer, String> choiceAnswerMap;
    /**
     * Holds the latest answer received per sequence. replaceAnswers copies every entry into
     * choiceAnswerMap once it has spliced it in.
     */
    private Map<Integer, String> newChoiceAnswerMap;
    /**
     * Working copy of the passage that answers are spliced into. The "(n)" markers must stay
     * intact, because colouring and scrolling search for them.
     */
    private String mContent;
    private List<Fragment> fragmentList;

    private int currentSequence;
    private int NUM_QUESTION ;

    /**
     * Stays -1 until initData reads the first question's sequence. Page positions become sequences
     * by adding START, so sequences are taken to run consecutively from it.
     */
    private int START =-1;
    private final int UNDERLINE_COUNT=3;
    //新答案
    private String currentAnswer;

    public static TestClozeCourseFragment newInstance(String questionStr) {
        Bundle args = new Bundle();
        args.putString(KEY_QUESTION, questionStr);
        TestClozeCourseFragment fragment = new TestClozeCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getArgs(Bundle args) {
        if (args != null) {
            String courseJsonTmp=args.getString(KEY_QUESTION);
            if(StringU.isNotEmpty(courseJsonTmp)){
                CourseJson courseJson = GsonU.convert(courseJsonTmp, CourseJson.class);
                questionStr=courseJson.getTestJsonStr();
            }
        }
    }


    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Override
    protected int setView() {
        return R.layout.frg_test_cloze;
    }


    @Override
    public void initView() {
        initData();
        if(cloze!=null){
            String tag= CourseU.getTag(cloze.getTags());
            tvClozeTag.setText(tag);

            mContent=cloze.getText();
            // Turns each two-character backslash-n in the text into a real line break followed by
            // two tabs.
            mContent=mContent.replace("\\n","\n\t\t");
            tvContent.setText(mContent);
            choiceAnswerMap=new HashMap<>();
            newChoiceAnswerMap=new HashMap<>();
            // Every touch is consumed and fed to the gesture detector first. Lifting a finger
            // while exactly two are down posts CallStudents.
            RxView.touches(rayRoot,motionEvent -> true).subscribe(motionEvent -> {
                gestureDetector.onTouchEvent(motionEvent);
                int pointerCount=motionEvent.getPointerCount();
                int action=motionEvent.getActionMasked();
                // getActionMasked() drops the pointer index bits, so this equals ACTION_POINTER_UP
                // when either finger lifts while exactly two fingers are down.
                if(pointerCount==2 && action==MotionEvent.ACTION_POINTER_UP){
                    OttoManager.getInstance().post(new CallStudents());
                }
            },(e)-> BaseException.print(e));

            RxView.touches(scrollviewContent,motionEvent -> true).subscribe(
                    motionEvent -> {
                        gestureDetector.onTouchEvent(motionEvent);
                        int pointerCount=motionEvent.getPointerCount();
                        int action=motionEvent.getActionMasked();
                        if(pointerCount==2 && action==MotionEvent.ACTION_POINTER_UP){
                            OttoManager.getInstance().post(new CallStudents());
                        }
            },(e)->BaseException.print(e));
            // initViewPager must run before refreshContent, because it sets NUM_QUESTION, which
            // bounds the colouring loop.
            initViewPager();
            currentSequence=START;
            refreshContent();
        }
    }

    @Override
    protected void onDoubleTapView() {
        isShowSeekbar=!isShowSeekbar;
        ShowSeekBarOtto showSeekBarOtto=new ShowSeekBarOtto();
        showSeekBarOtto.setIsShow(isShowSeekbar);
        OttoManager.getInstance().post(showSeekBarOtto);
    }

    @Override
    protected void onSingleTapConfirmedView() {

    }


    /**
     * Builds the Cloze field by field, keeping each question element as its raw JSON string for
     * its child fragment. A JSONException is only printed, and initView still uses the partly
     * filled Cloze.
     */
    private void initData() {
        cloze=new Cloze();
        JSONArray questionArray;
        List<QuestionTag> tags=new ArrayList<>();
        List<String> questions=new ArrayList<>();
        try {
            cloze.setId(JsonU.getString(questionStr,"id"));
            cloze.setProjectId(JsonU.getString(questionStr,"projectId"));
            cloze.setText(JsonU.getString(questionStr,"text"));
            tags= GsonU.getListByKey(questionStr,"tags",new TypeToken<List<QuestionTag>>(){}.getType());
            cloze.setTags(tags);
            questionArray=JsonU.getJsonArray(questionStr,"questions");
            if(questionArray!=null){
                for (int i = 0; i < questionArray.length(); i++) {
                    if(START==-1){
                        START=Integer.parseInt(JsonU.getString(questionArray.getString(i),"sequence"));
                    }
                    questions.add(questionArray.getString(i));
                }
                cloze.setQuestionJsons(questions);
            }

        } catch (JSONException e) {
            BaseException.print(e);
        }
    }

    private void initViewPager() {
        fragmentList=new ArrayList<>();
        Fragment fragment;
        List<String> questions=cloze.getQuestionJsons();
        for (int i = 0; i<questions.size(); i++) {
            fragment= TestClozeCourseWithQuestionFragment.newInstance(questions.get(i));
            fragmentList.add(fragment);
        }
        NUM_QUESTION=fragmentList.size();
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        viewpagerQuestion.setAdapter(adapter);
        viewpagerQuestion.setOffscreenPageLimit(fragmentList.size());
        viewpagerindicator.setViewPager(viewpagerQuestion);
    }

    @Override
    public void setListener() {
        viewpagerindicator.setOnPageChangeListener(new GuidePageChangeListener());
    }

    public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        /**
         * Position 0 maps to sequence START, so with START 21 the third page is sequence 23. The
         * raw position is also sent to students so their scroll view follows.
         */
        @Override
        public void onPageSelected(int position) {
            //设置当前变化位置的sequence,refreshContent()
            currentSequence=position+START;
            refreshContent();
            sendBasicCommandToStudent("gotoScrollPage", "ClozeTestScrollView",position);
        }
    }


    /**
     * Answers must be spliced first, since colouring measures back from each "(n)" marker by the
     * applied answer's length.
     */
    public void refreshContent() {
        replaceAnswers();
        changeAnswerColor();
        scrollToCurrentPosition();  //根据currentSequence滚动textView
    }

    /**
     * Scrolls in proportion to where the marker sits in the text. A 3000 px text in a 1000 px
     * scroll view, with "(5)" at index 500 of 1000 characters, scrolls to 2000*500/1000 = 1000 px.
     * Heights are read from layout, so both are 0 before layout and the target is 0.
     */
    private void scrollToCurrentPosition() {
        String keyword="("+currentSequence+")";
        int contentLength=mContent.length();
        int tvHeight=tvContent.getHeight();
        int scrollHeight=scrollviewContent.getHeight();
        int moveHeight=tvHeight-scrollHeight;
        int tempPosition=mContent.indexOf(keyword);
        int position= moveHeight*tempPosition / contentLength;
        scrollviewContent.smoothScrollTo(0,position);

    }


    /**
     * Re-applies every pending key on each call. The old text is a regex with escaped parentheses:
     * "___\(3\)" for an empty blank, or "B\(3\)" after answer B. Its first match becomes "C(3)"
     * when the new answer is C. A key whose answer is unchanged replaces plain text with itself.
     */
    private void replaceAnswers() {
        Set<Integer> keys=newChoiceAnswerMap.keySet();
        Iterator<Integer> ite=keys.iterator();
        while(ite.hasNext()){
            int key= (Integer) ite.next();
            String oldChoice;
            //如果map中对应的key的value为null，则显示占位下划线
            if(choiceAnswerMap.get(key)==null){
                oldChoice="___" +"\\"+"("+key+"\\"+")";
            }else{
                oldChoice=choiceAnswerMap.get(key)+ "\\"+"("+key+"\\"+")";
            }
            String newChoice=newChoiceAnswerMap.get(key)+"("+key+")";
            replaceAnswer(oldChoice,newChoice);
            // Recording the applied value makes the next replacement look for this answer instead
            // of the placeholder.
            choiceAnswerMap.put(key,newChoiceAnswerMap.get(key));
        }
    }

    private void replaceAnswer(String oldChoice, String newChoice) {
        mContent=mContent.replaceFirst(oldChoice,newChoice);
    }


    /**
     * 将答案字符串染色
     */
    private void changeAnswerColor() {
        spannableStringBuilder = new SpannableStringBuilder(mContent);
        // Each span runs from the start of the answer (or the three underscores) to the end of the
        // "(n)" marker. With "(4)" at index 60 and answer "AB", the span is 58 to 63. Every blank
        // is coloured, and only the current one is also bold.
        for (int i=START;i<START+NUM_QUESTION;i++) {
            int color;
            String offSet="("+i+")";
            int offSetStart=mContent.indexOf(offSet);
            //答案长度
            String choiceAnswer=choiceAnswerMap.get(i);
            int choiceLength;
            //如果答案为空，则当前字串末尾为空下划线的长度，否则为实际答案的长度
            if(choiceAnswer==null){
                choiceLength=UNDERLINE_COUNT;
            }else{
                choiceLength=choiceAnswer.length();
            }
            int start=offSetStart-choiceLength;
            int end=offSetStart+offSet.length();

            color = this.getResources().getColor(R.color.shit_yellow);
            if(i==currentSequence){
                spannableStringBuilder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            spannableStringBuilder.setSpan(new ForegroundColorSpan(color), start, end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvContent.setText(spannableStringBuilder);
    }


    @Subscribe
    public void getTestAnswer(TestAnswerOtto testAnswerOtto) {
        // Parses the question id as a sequence number, stores the answer as pending, then redraws
        // with that blank highlighted and scrolled to.
        currentSequence =Integer.parseInt(testAnswerOtto.getQuestionId());
        currentAnswer=testAnswerOtto.getAnswer();
        newChoiceAnswerMap.put(currentSequence,currentAnswer);
        refreshContent();
    }

    /**
     * Only a downward fling over 150 px at above 2000 px/s, with under 150 px of sideways drift,
     * opens DrawActivity. Other flings go to the base class, and exceptions are swallowed.
     */
    @Override
    public void onFlingView(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            if (e2.getY() - e1.getY() > 150.0F && Math.abs(velocityY) > 2000.0F  && Math.abs(e1.getX()-e2.getX())<150.0F) {
                startActivity(DrawActivity.class);
                return ;
            }
            super.onFlingView(e1,e2,velocityX,velocityY);
        } catch (Exception e) {

        }
    }

    @Override
    public void visibleToUser() {

    }

    @Override
    public void inVisibleToUser() {

    }

    /**
     * Sends the whole question JSON with type "10" and examtype added. Returns null if questionStr
     * does not parse as a JSON object.
     */
    @Override
    public String getCoursePageResource() {
        String msg=null;
        JSONObject content;
        try {
            content = new JSONObject(questionStr);
            content.put("type", "10");
            content.put("examtype",KEY_QUESTION);
            msg=content.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

}
