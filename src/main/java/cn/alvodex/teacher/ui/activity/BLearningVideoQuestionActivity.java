/*
 * Shows a popup of video quiz pages, one page per question, in a ViewPager with a circle
 * indicator, and returns RESULT_OK to its caller when it closes. The question list arrives as
 * JSON, is restored in onPreCreate and turned into fragments in bindViews. Each fragment gets its
 * answers as JSON, with result "1" for right and "0" for wrong. Page changes, background taps and
 * the play state are posted on the shared bus, and page and tap commands go out only while the
 * network is available. The finished flag links exitQuestion to onPause, so a close started here
 * skips the pause notice.
 */
package cn.alvodex.teacher.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.alvodex.android.framework.audio.AudioPlayer;
import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.adapter.VideoQuestionAdapter;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.event.ClearFlag;
import cn.alvodex.teacher.model.Answer;
import cn.alvodex.teacher.model.AudioListItem;
import cn.alvodex.teacher.model.StudentCommandEvent;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.alvodex.teacher.ui.fragment.BVideoQuestionFragment;
import com.alvodex.teacher.views.viewpager.CirclePageIndicator;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;

import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BLearningVideoQuestionActivity extends BaseActivity {

  @BindView(R.id.vp_learn_video_question) ViewPager vpLearnVideoQuestion;
  @BindView(R.id.rl_learn_video_question) RelativeLayout rlLearnVideoQuestion;
  @BindView(R.id.viewpagerindicator) CirclePageIndicator viewpagerindicator;

  /**
   * Parsed from the saved "question" JSON; it stays null when there was no saved state, and
   * bindViews then stops after sizing the views.
   */
  private List<AudioListItem> questions;
  private List<BVideoQuestionFragment> questionFragments;
  /**
   * Rebuilt for each question in bindViews, so after the loop it holds only the last question's
   * answers.
   */
  private List<Answer> answerItems;
  /**
   * Set by exitQuestion before finish(), so the onPause that follows does not post a false
   * ClearFlag.
   */
  private boolean finished;

  @Override
  public void onPreCreate(Bundle savedInstanceState) {
    if (savedInstanceState == null) {
      return;
    }
    // Read under the same "question" key that start() puts into the intent.
    questions = (List<AudioListItem>) GsonU.convert(savedInstanceState.getString("question"), new TypeToken<List<AudioListItem>>() {
    }.getType());
  }

  @Override
  public int getLayoutId() {
    return R.layout.vp_video_question;
  }

  /**
   * VIDEO_QUESTION is passed through as the request code; the caller gets RESULT_OK back from
   * exitQuestion or onDestroy.
   */
  public static void start(Activity activity, String question, int VIDEO_QUESTION) {
    Intent intent = new Intent(activity, BLearningVideoQuestionActivity.class);
    intent.putExtra("question", question);
    activity.startActivityForResult(intent, VIDEO_QUESTION);
  }

  @Override
  protected void loadData() {

  }

  @Override
  protected void bindViews() {
    questionFragments = new ArrayList<>();

    // The outer layout is made as wide as the screen height, and the pager 19/20 of it. The
    // division runs first, so a height of 1070 gives the pager 1070 / 20 = 53, times 19 = 1007 px,
    // a little under the exact 1016.5.
    ViewGroup.LayoutParams father = rlLearnVideoQuestion.getLayoutParams();
    father.width = CustomApplication.getScreenHeight();
    rlLearnVideoQuestion.setLayoutParams(father);
    ViewGroup.LayoutParams layoutParams = vpLearnVideoQuestion.getLayoutParams();
    layoutParams.width = CustomApplication.getScreenHeight() / 20 * 19;
    vpLearnVideoQuestion.setLayoutParams(layoutParams);

    if (ListU.isEmpty(questions)) {
      return;
    }
    // For right ["a"] and wrong ["b", "c"] the list becomes a=1, b=0, c=0: right answers first,
    // then wrong ones, each in their given order.
    for (AudioListItem question : questions) {
      answerItems = new ArrayList<>();
      List<String> right = question.getRight();
      List<String> wrong = question.getWrong();
      for (int i = 0; i < right.size(); i++) {
        Answer answer = new Answer();
        answer.setAnswer(right.get(i));
        answer.setResult("1");
        answerItems.add(answer);
      }

      for (int j = 0; j < wrong.size(); j++) {
        Answer answer = new Answer();
        answer.setAnswer(wrong.get(j));
        answer.setResult("0");
        answerItems.add(answer);
      }
      // Shuffled only when offline; while online the order stays as built above.
      if (!CustomApplication.getInstance().isNetworkAvailable()) {
        Collections.shuffle(answerItems);
      }
      // Fragment order matches question order, so pager position n shows question n.
      BVideoQuestionFragment fragment = BVideoQuestionFragment.newInstance(GsonU.string(answerItems), question.getQuestion());
      questionFragments.add(fragment);
    }
    VideoQuestionAdapter adapter = new VideoQuestionAdapter(getSupportFragmentManager(), questionFragments);
    vpLearnVideoQuestion.setAdapter(adapter);
    viewpagerindicator.setViewPager(vpLearnVideoQuestion);
  }

  @Override
  public void bindEvents() {
    // consumeTouch returns true, so the surrounding layout keeps the gesture and each of its touch
    // events reaches closeOnTouch.
    RxView.touches(rlLearnVideoQuestion, event -> consumeTouch(event))
            .subscribe(this::closeOnTouch, ErrorLogger::reportError);
    // ignoreTouch returns false, so the pager's own touch handling stays in place and swiping
    // still turns pages.
    RxView.touches(vpLearnVideoQuestion, event -> ignoreTouch(event))
            .subscribe(this::onViewPagerTouch, ErrorLogger::reportError);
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

    @Override
    public void onPageSelected(int position) {
      // Sends the selected page index as a gotoScrollPage command for "QuestionScrollView";
      // nothing is posted while offline.
      if (CustomApplication.getInstance().isNetworkAvailable()){
        BusHelper.getBus().post(new StudentCommandEvent("templateAction", "basic", "gotoScrollPage",
                "QuestionScrollView", BaseCourseFragment.nextSequence(), position));
      }
    }
  }

  private static Boolean consumeTouch(MotionEvent event) {
    return true;
  }

  private static Boolean ignoreTouch(MotionEvent event) {
    return false;
  }

  private void closeOnTouch(MotionEvent event) {
    exitQuestion();
  }

  private void onViewPagerTouch(MotionEvent event) {
    // Only ACTION_DOWN leads to exit; move and up events are dropped.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      exitQuestion();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Resuming posts ClearFlag true; pausing posts false unless the popup is closing itself.
    postPlayState(true);
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (!finished) {
      postPlayState(false);
    }
  }

  private void postPlayState(boolean state) {
    ClearFlag clearFlag = new ClearFlag();
    clearFlag.setCleared(state);
    BusHelper.getBus().post(clearFlag);
  }

  private void exitQuestion() {
    // The tap is reported before finish(), and finished is set first so onPause skips the false
    // ClearFlag. setResult comes before finish() so the caller receives RESULT_OK.
    reportBackgroundTap();
    finished = true;
    setResult(RESULT_OK);
    finish();
  }

  private void reportBackgroundTap() {
    if (CustomApplication.getInstance().isNetworkAvailable()){
      StudentCommandEvent event = new StudentCommandEvent("templateAction", "basic", "tap", "QuestionBkMask", BaseCourseFragment.nextSequence());
      BusHelper.getBus().post(event);
    }
  }

  public void postTemplateEvent(StudentCommandEvent event) {
    if (CustomApplication.getInstance().isNetworkAvailable()){
      BusHelper.getBus().post(event);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // The back key exits here, and the key is still passed on to the superclass.
      exitQuestion();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onDestroy() {
    // The result is also set here as the activity is destroyed.
    setResult(RESULT_OK);
    super.onDestroy();
  }

  public void postEvent(AudioPlayer audioPlayer) {
    // Posts the player itself on the bus, with no network check.
    BusHelper.getBus().post(audioPlayer);
  }

  @Override
  protected void initComponents() {

  }
}
