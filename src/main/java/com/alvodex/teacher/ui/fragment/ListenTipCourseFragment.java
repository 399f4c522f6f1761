/*
 * Shows a tip page whose title and summary come from a JSON string passed in the fragment
 * arguments, and turns gestures on its root layout into events. newInstance stores the string
 * under "listening_group_cover", getArgs reads it back, and initView pulls "title" and "summary"
 * from it. setListener feeds every touch on the root to the base class's gestureDetector and posts
 * CallStudents when one of two pointers lifts. A double tap flips isShowSeekbar and posts the new
 * value, and a fast downward fling opens DrawActivity.
 */
package com.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;

import com.alvodex.teacher.R;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.event.CallStudents;
import com.alvodex.teacher.event.ShowSeekBarOtto;
import com.alvodex.teacher.ui.activity.DrawActivity;
import com.alvodex.teacher.ui.commons.BaseCourseFragment;
import com.alvodex.teacher.utils.tools.JsonU;
import cn.selvonia.commons.tools.StringU;
import com.jakewharton.rxbinding.view.RxView;

public class ListenTipCourseFragment extends BaseCourseFragment {

  @BindView(R.id.tv_listen_tip_title)
  TextView tvListenTipTitle;
  @BindView(R.id.tv_listen_tip_summary)
  TextView tvListenTipSummary;
  @BindView(R.id.ll_root)
  LinearLayout llRoot;

  private String jsonStr;

  public static ListenTipCourseFragment newInstance(String jsonStr) {
    ListenTipCourseFragment fragment = new ListenTipCourseFragment();
    Bundle args = new Bundle();
    // The key must match the one getArgs reads back.
    args.putString("listening_group_cover", jsonStr);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void getArgs(Bundle args) {
    if (args != null) {
      // With null args jsonStr stays null, and getCoursePageResource then returns null.
      jsonStr = args.getString("listening_group_cover");
    }
  }

  @Override
  protected int setView() {
    return R.layout.frg_listen_tip;
  }

  @Override
  public void initView() {
    final String title = JsonU.getString(jsonStr, "title");
    final String summary = JsonU.getString(jsonStr, "summary");

    // When a check fails, setText is skipped, so the text view keeps whatever the layout already
    // shows instead of being blanked.
    if (StringU.isNotEmpty(title)) {
      tvListenTipTitle.setText(title);
    }
    if (StringU.isNotEmpty(summary)) {
      tvListenTipSummary.setText(summary);
    }
  }

  @Override
  protected void setupComponent(AppComponent appComponent) {

  }

  @Override
  public void setListener() {
    // The predicate returns true for every event, so every touch on llRoot is consumed here and
    // reaches the subscriber.
    RxView.touches(llRoot, (MotionEvent e) -> true)
        .subscribe(e -> {
          // Every event goes to the detector first, so double taps and flings are recognised
          // whatever the pointer check below decides.
          gestureDetector.onTouchEvent(e);
          // The masked action is compared, so this matches when exactly two pointers are down and
          // either of them lifts. That case posts CallStudents.
          if (e.getPointerCount() == 2) {
            switch (e.getActionMasked()) {
              case MotionEvent.ACTION_POINTER_UP:
                OttoManager.getInstance().post(new CallStudents());
                break;
            }
          }
        }, throwable -> {
          // Errors are only printed. In RxJava an error still ends the subscription, so later
          // touches would no longer be handled.
          BaseException.print(throwable);
        });
  }

  @Override
  protected void onDoubleTapView() {
    // The flag is held by the base class. Each double tap flips it, and other subscribers receive
    // the value after the flip.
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
      // Needs a downward move over 150 px, a vertical speed over 2000 in either sign, and
      // horizontal drift under 150 px. For example, a fling from (100,200) to (160,400) at
      // velocityY 2500 gives dy 200 and |dx| 60, so DrawActivity opens.
      if (e2.getY() - e1.getY() > 150 && Math.abs(velocityY) > 2000 && Math.abs(e1.getX() - e2.getX()) < 150) {
        // 从上向下滑动
        startActivity(DrawActivity.class);
      } else {
        // Upward, sideways or slow flings are left to the base class.
        super.onFlingView(e1, e2, velocityX, velocityY);
      }
    } catch (Exception e) {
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
    // Returns the raw JSON exactly as passed to newInstance, not the parsed fields.
    return jsonStr;
  }
}
