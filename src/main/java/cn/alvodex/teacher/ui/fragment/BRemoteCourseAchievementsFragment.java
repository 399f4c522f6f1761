/*
 * Shows the list of achievements held by the course presenter, together with their count. bindData
 * marks the view ready and loads the list. onUserVisible reloads it each time the page becomes
 * visible while the view exists, and onDestroyView clears the ready flag so that no reload touches
 * destroyed views. Touches on the root, and touches on the list until the first finger lift there,
 * feed the shared gesture detector. The current list, wrapped and serialized with Gson, serves as
 * the page name.
 */
package cn.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.R;
import com.alvodex.teacher.adapter.AchievementsAdapter;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.model.Achievement;
import cn.alvodex.teacher.model.AchievementsCover;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;

public class BRemoteCourseAchievementsFragment extends BaseCourseFragment {

  @BindView(R.id.rl_course_achievement)
  RelativeLayout rlCourseAchievement;
  @BindView(R.id.lv_words_wanted)
  ListView lvWordsWanted;
  @BindView(R.id.tv_word_wanted_num)
  TextView tvWordWantedNum;

  List<Achievement> achievements;
  AchievementsAdapter adapter;
  /**
   * Set in bindData and cleared in onDestroyView. While it is false, onUserVisible and
   * onUserHidden return at once.
   */
  private boolean viewReady;
  /**
   * While true, touches on the list are taken away from the ListView and sent to the gesture
   * handling. Once it is false, the list receives its own touches again.
   */
  boolean listEnabled = true;

  public static BRemoteCourseAchievementsFragment newInstance() {
    BRemoteCourseAchievementsFragment f = new BRemoteCourseAchievementsFragment();
    Bundle args = new Bundle();
    f.setArguments(args);
    return f;
  }

  @Override protected void readArguments(Bundle bundle) {

  }

  @Override protected int getLayoutId() {
    return R.layout.frg_remote_course_achievements;
  }

  @Override protected void initParams() {

  }

  @Override protected void bindData() {
    viewReady = true;
    // onUserVisible loads only when the page is visible, while the call after it loads in any
    // case.
    onUserVisible();
    loadAchievements();
  }

  public void loadAchievements() {
    // A fresh list is built on each call, so a reload replaces the shown entries instead of adding
    // to them.
    achievements = new ArrayList<>();
    List<Achievement> achievementList = getCourseActivity().getPresenter().getAchievements();
    // The count and the list are made visible only when there are entries. With none, the adapter
    // gets an empty list and both views keep their visibility from the layout.
    if (ListU.notEmpty(achievementList)) {
      achievements.addAll(achievementList);
      tvWordWantedNum.setText(String.valueOf(achievementList.size()));
      lvWordsWanted.setVisibility(View.VISIBLE);
      tvWordWantedNum.setVisibility(View.VISIBLE);
    }
    adapter = new AchievementsAdapter(activity, achievements);
    lvWordsWanted.setAdapter(adapter);
  }

  // 以下是手势监听
  private static Boolean consumeRootTouch(MotionEvent event) {
    return true;
  }

  @Override public void initListeners() {
    RxView.touches(rlCourseAchievement, event -> consumeRootTouch(event))
        .subscribe(e -> handleRootTouch(e), ErrorLogger::reportError);

    RxView.touches(lvWordsWanted, e -> isListEnabled(e)).
        subscribe(e -> handleListTouch(e), ErrorLogger::reportError);
  }

  private void handleRootTouch(MotionEvent event) {
    gestureDetector.onTouchEvent(event);
    if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
      finishCurrentStep();
    }
  }

  private Boolean isListEnabled(MotionEvent event) {
    return listEnabled;
  }

  private void handleListTouch(MotionEvent event) {
    // getAction() equals ACTION_UP only when the last finger lifts, so the first completed gesture
    // on the list switches the list filter off for later touches.
    if (event.getAction() == MotionEvent.ACTION_UP)
      listEnabled = false;

    gestureDetector.onTouchEvent(event);
    if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
      finishCurrentStep();
    }
  }

  @Override protected void onSingleTapped() {

  }

  @Override protected void onDoubleTapped() {
    speakingEnabled = !speakingEnabled;
    setCourseFlag(speakingEnabled);
  }

  @Override public void onFlingEvent(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

    try {// fling down
      // Same downward-fling test as the listening-tip page, but with a 4000 pixels-per-second
      // vertical threshold, so a faster flick is needed here.
      if (e2.getY() - e1.getY() > 150 && Math.abs(velocityY) > 4000 && Math.abs(e1.getX() - e2.getX()) < 150) {
        openDrawActivity();
        return;
      }
      super.onFlingEvent(e1, e2, velocityX, velocityY);
    } catch (Exception e) {
    }
  }

  @Override protected void bindListeners() {

  }

  @Override public void onUserVisible() {
    if (!viewReady || !userVisible) return;
    loadAchievements();
  }

  @Override public void onUserHidden() {
    if (!viewReady) return;
  }

  @Override public String getPageName() {
    // Wraps the current list and serializes it with Gson. The result is used as the page name.
    AchievementsCover achievementsCover = new AchievementsCover(achievements);
    return GsonU.string(achievementsCover);
  }

  @Override public void onDestroyView() {
    // Cleared before the base class tears the view down, so a later onUserVisible does not reload
    // into destroyed views.
    viewReady = false;
    super.onDestroyView();
  }
}
