/*
 * Hosts a three-page word activity popup: page 0 spells (a whole sentence when modelType is
 * "grammer"), page 1 reads and page 2 recites. Pages are chosen through a radio group rather than
 * by swiping. Each tab change posts a selectOptions command with the page index, then a
 * MessageEvent, on the bus. Tapping the background reports a tap and closes the popup, while a
 * two-finger lift on the content posts a CourseNotice. Resume and pause post ClearFlag true and
 * false, and the finished flag suppresses the false one when the popup closes itself.
 */
package cn.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.alvodex.android.framework.audio.AudioPlayer;
import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.adapter.ViewPagerWordActivityAdapter;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.event.ClearFlag;
import cn.alvodex.teacher.event.CourseNotice;
import cn.alvodex.teacher.event.MessageEvent;
import cn.alvodex.teacher.model.StudentCommandEvent;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.alvodex.teacher.ui.commons.BaseWordActivityFragment;
import cn.alvodex.teacher.ui.fragment.BLearningArticleActivitySpellSentenceFragment;
import cn.alvodex.teacher.ui.fragment.BLearningWordActivityReadFragment;
import cn.alvodex.teacher.ui.fragment.BLearningWordActivityReciteFragment;
import cn.alvodex.teacher.ui.fragment.BLearningWordActivitySpellFragment;
import com.alvodex.teacher.views.viewpager.NoSlideViewPager;
import cn.selvonia.commons.tools.StringU;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxRadioGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BLearningWordModelActivity extends BaseActivity {

  @BindView(R.id.rg_activity_title) RadioGroup rgActivityTitle;
  @BindView(R.id.vp_activity) NoSlideViewPager vpActivity;
  @BindView(R.id.ll_acitivty_content) LinearLayout llAcitivtyContent;
  @BindView(R.id.rb_spell) RadioButton rbSpell;
  @BindView(R.id.rl_activity) RelativeLayout rlActivity;
  private String word;
  private String splitWord;
  private String modelType;
  /**
   * Set in closeActivity before finish(), so the onPause that follows skips the false ClearFlag.
   */
  private boolean finished;

  @Override
  public void onPreCreate(Bundle savedInstanceState) {
    if (savedInstanceState == null) {
      return;
    }
    // All three values come only from the saved state; with none they stay null.
    word = savedInstanceState.getString("word");
    splitWord = savedInstanceState.getString("split_word");
    modelType = savedInstanceState.getString("modelType");
  }

  @Override
  protected void loadData() {

  }

  @Override
  protected void bindViews() {
    CustomApplication.registerActivity(this);
    List<BaseWordActivityFragment> fragmentList = new ArrayList<>();
    // "grammer" is matched as spelled here. That branch gives the sentence fragment only
    // splitWord; the other branch gives both word and splitWord. Either way the page order (0
    // spell, 1 read, 2 recite) matches the indices used in onTitleChecked.
    if (StringU.equals(modelType, "grammer")) {
      fragmentList.add(BLearningArticleActivitySpellSentenceFragment.newInstance(splitWord));
      rbSpell.setText(getResources().getString(R.string.spell_sentence));
    } else {
      fragmentList.add(BLearningWordActivitySpellFragment.newInstance(word, splitWord));
      rbSpell.setText(getResources().getString(R.string.spell));
    }
    fragmentList.add(BLearningWordActivityReadFragment.newInstance(word));
    fragmentList.add(BLearningWordActivityReciteFragment.newInstance(word));
    ViewPagerWordActivityAdapter adapter = new ViewPagerWordActivityAdapter(getSupportFragmentManager(), fragmentList);
    vpActivity.setAdapter(adapter);
    // Opens on the spell page without animation.
    vpActivity.setCurrentItem(0, false);
    vpActivity.setCanSlide(false);
  }

  @Override
  protected void initComponents() {

  }

  @Override
  public int getLayoutId() {
    return R.layout.aty_learn_word;
  }

  @Override
  public void bindEvents() {
    // throttleFirst passes the first click and drops any others within the next 800 ms.
    RxView.clicks(llAcitivtyContent)
            .throttleFirst(800, TimeUnit.MILLISECONDS)
            .subscribe(BLearningWordModelActivity::ignoreClick, ErrorLogger::reportError);
    RxView.clicks(rlActivity)
            .throttleFirst(800, TimeUnit.MILLISECONDS)
            .subscribe(this::onActivityClick, ErrorLogger::reportError);
    // checkedChanges also emits the currently checked id on subscribe, so onTitleChecked runs once
    // at start.
    RxRadioGroup.checkedChanges(rgActivityTitle)
            .subscribe(this::onTitleChecked, ErrorLogger::reportError);
    // The touch listener returns true for every event, so touches on the content area stay there
    // and do not reach rlActivity's closing click.
    llAcitivtyContent.setOnTouchListener((v, event) -> onMultiTouchUp(v, event));
  }

  private static void ignoreClick(Void click) {
  }

  private void onActivityClick(Void click) {
    closeActivity();
  }

  private boolean onMultiTouchUp(View v, MotionEvent event) {
    // getActionMasked() drops the pointer index, so this matches when either pointer of exactly
    // two lifts. It posts a CourseNotice and does not close the popup.
    if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
      postCloseEvent();
    }
    return true;
  }

  private void onTitleChecked(int checkId) {
    int currentItem;
    // Any id other than spell or read falls to page 2. For example, checking rb_read posts
    // selectOptions with 1 and shows page 1.
    if (checkId == R.id.rb_spell) {
      currentItem = 0;
      selectOption(0);
    } else if (checkId == R.id.rb_read) {
      currentItem = 1;
      selectOption(1);
    } else {
      currentItem = 2;
      selectOption(2);
    }
    // The page is switched before MessageEvent is posted.
    vpActivity.setCurrentItem(currentItem, false);
    BusHelper.getBus().post(new MessageEvent());
  }

  private void closeActivity() {
    // The tap is reported as "ActivityBackgroundView" before the popup finishes.
    reportTap("ActivityBackgroundView");
    finished = true;
    finish();
  }

  @Override
  public void onBackPressed() {
    // closeActivity already calls finish(); super then runs the default back handling.
    closeActivity();
    super.onBackPressed();
  }

  @Override
  protected void onResume() {
    super.onResume();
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

  public void postCloseEvent() {
    BusHelper.getBus().post(new CourseNotice());
  }

  public void reportTap(String id) {
    BusHelper.getBus().post(new StudentCommandEvent("templateAction", "activity", "tap", id, BaseCourseFragment.nextSequence()));
  }

  public void selectOption(int selectedIndex) {
    // Unlike reportTap, this command also carries the chosen page index.
    BusHelper.getBus().post(new StudentCommandEvent("templateAction", "activity", "selectOptions", "ActivityOptionControl", BaseCourseFragment.nextSequence(), selectedIndex));
  }

  public void postEvent(AudioPlayer audioPlayer) {
    BusHelper.getBus().post(audioPlayer);
  }
}
