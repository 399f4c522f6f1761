/*
 * Binds the schedule screen's header controls, calendar, swipe-refresh layout and week row from an
 * inflated layout into the activity's fields, and clears them again in unbind. The activity's
 * fields are only usable between construction and unbind, and unbind may run once.
 */
package com.alvodex.teacher.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.views.calendar.LBCalendarView;

import com.alvodex.teacher.R;

public class ScheduleActivity_ViewBinding implements Unbinder {
  private ScheduleActivity target;

  /**
   * Each findRequiredViewAsType call throws if source has no view with that id or the view is not
   * of the given class; the quoted string names the field in that error.
   */
  public ScheduleActivity_ViewBinding(ScheduleActivity target, View source) {
    this.target = target;

    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tvHeaderTitle, "field 'tvHeaderTitle'", TextView.class);
    target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ibHeaderBack, "field 'ibHeaderBack'", ImageButton.class);
    target.tvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
    target.btnHeaderRight = Utils.findRequiredViewAsType(source, R.id.btn_header_right, "field 'btnHeaderRight'", TextView.class);
    target.llScheduleBg = Utils.findRequiredViewAsType(source, R.id.ll_schedule_bg, "field 'llScheduleBg'", FrameLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", LBCalendarView.class);
    target.srlLoadCalendar = Utils.findRequiredViewAsType(source, R.id.srl_load_calendar, "field 'srlLoadCalendar'", SwipeRefreshLayout.class);
    target.llTopWeek = Utils.findRequiredViewAsType(source, R.id.top_week, "field 'llTopWeek'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ScheduleActivity target = this.target;
    // The target reference is cleared on the first call, so a second unbind fails here instead of
    // silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the old views; any code that reads
    // them after unbind sees null.
    target.tvHeaderTitle = null;
    target.ibHeaderBack = null;
    target.tvHeaderLeft = null;
    target.btnHeaderRight = null;
    target.llScheduleBg = null;
    target.calendarView = null;
    target.srlLoadCalendar = null;
    target.llTopWeek = null;
  }
}
