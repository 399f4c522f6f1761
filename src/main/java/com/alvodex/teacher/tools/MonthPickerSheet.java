/*
 * Shows a bottom sheet over the activity's content view with a picker of Grade names and reports
 * the choice to a BodyClickListener. Calls must run in order: showWithTitle or show inflates the
 * layout and creates the picker, setData then fills it, and showView adds the sheet and animates
 * it in. A click on the confirm button reports the picker's index, and a click on the ll_sheet
 * view reports -1. Either click slides the sheet out and removes it from the content view.
 */
package com.alvodex.teacher.tools;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvodex.teacher.model.Grade;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.util.ViewAnimations;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.views.PickerView.Picker;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MonthPickerSheet {

  public static MonthPickerSheet getInstance(){
    // Returns a new sheet on each call, not a shared one.
    return new MonthPickerSheet();
  }

  private ArrayList<String> items = new ArrayList<>();

  private ViewGroup contentView;
  private View popupView;
  private View sheetView;
  private TextView titleView;
  private Picker picker;
  private BodyClickListener listener;
  private BaseActivity activity;

  public void show(BaseActivity activity) {
     showWithTitle(activity,null);
  }

  public void showWithTitle(BaseActivity activity, String title) {
    this.activity = activity;
    contentView = (ViewGroup) activity.findViewById(android.R.id.content);
    popupView = LayoutInflater.from(activity).inflate(R.layout.pop_select_city, contentView, false);
    popupView.setVisibility(View.GONE);
    // The popup is attached only when no ll_sheet view is already in the content view; showView
    // makes the same check again.
    if (contentView.findViewById(R.id.ll_sheet) == null) {
      contentView.addView(popupView);
    }
    sheetView = popupView.findViewById(R.id.ll_sheet);
    titleView = (TextView) popupView.findViewById(R.id.tv_title);

    if (StringU.isEmpty(title)) {
      titleView.setVisibility(View.GONE);
    } else {
      titleView.setVisibility(View.VISIBLE);
      titleView.setText(title);
    }
    LinearLayout llForeignSetTime = (LinearLayout) popupView.findViewById(R.id.ll_foreign_setTime);
    picker = new Picker<>(llForeignSetTime);


    // throttleFirst drops further clicks for 500 ms after one that went through, so a double tap
    // reports only once.
    RxView.clicks(sheetView)
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .subscribe(v -> onBackgroundClick(v), AlvodexLog::logException);

    RxView.clicks(popupView.findViewById(R.id.tv_comfirm_change_course))
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .subscribe(v -> onConfirmClick(v), AlvodexLog::logException);
  }

  private void onBackgroundClick(Void v) {
    dispatchClick(-1);
  }

  private void onConfirmClick(Void v) {
    dispatchClick(picker.getSelectedIndex());
  }

  private void dispatchClick(int selectIndex) {
    // Hiding starts before the listener runs, and the popup is removed only when the fade-out
    // animation ends.
    hideView();
    if (listener != null) {
      listener.clickBottom(selectIndex);
    }
  }

  public void setData(List<Grade> dataList , String grade) {
    loadItems(dataList);
    picker.setItems(items, false);
    picker.setCyclic(false);
    // Needs showWithTitle to have run first, because picker is created there; a null or unmatched
    // grade selects index 0.
    picker.setCurrentItem(indexOfSelected(dataList,grade));
  }

    private int indexOfSelected(List<Grade> dataList , String grade) {
    if(ListU.isEmpty(dataList)){
      return 0;
    }
    for (int i = 0; i < dataList.size(); i++) {
      Grade gradeItem = dataList.get(i);
      // Matches the grade argument against each Grade's id, not against its name.
      if(grade != null && grade.equals(gradeItem.getId())){
        return i;
      }
    }
    return 0;
  }

    public void loadItems(List<Grade> list) {
    // list must be non-null; items is cleared so that repeated calls do not append.
    items.clear();
    for (int i = 0; i < list.size(); i++) {
      items.add(list.get(i).getName());
    }
  }

  public void setListener(BodyClickListener listener) {
    this.listener = listener;
  }

  public void showView() {
    // Re-adds the popup when an earlier hideView has removed it.
    if (contentView.findViewById(R.id.ll_sheet) == null) {
      contentView.addView(popupView);
    }
    popupView.setVisibility(View.VISIBLE);
    popupView.bringToFront();
    activity.playSound(16);
    ViewAnimations.slideUpFadeIn(sheetView);
  }

  public void hideView() {
    if (sheetView != null) {
      ViewAnimations.fadeOutSlideDownWithListener(sheetView, new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          contentView.removeView(popupView);
        }
      });
    }
  }


  public interface BodyClickListener {
    void clickBottom(int position);
  }
}
