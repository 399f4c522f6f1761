/*
 * Looks up by ID each view the settings activity declares, assigns it to the activity's fields,
 * and wires the back, clear-data and update rows to the activity's onclick. A lookup throws,
 * naming the field, when an ID is missing or the view has the wrong type. unbind undoes this once:
 * it clears the fields and listeners so the activity no longer holds the views, and a second call
 * throws.
 */
package com.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class PersonSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null marks the bindings as already released.
   */
  private PersonSettingActivity target;

  /**
   * These three are kept only so unbind can remove their click listeners.
   */
  private View viewTitleBtnLeft;
  private View viewClearData;
  private View viewUpdateVersion;

  public PersonSettingActivity_ViewBinding(final PersonSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
    // Finding and casting are split because the same view is needed both as a typed field and as
    // the holder of the listener.
    view = Utils.findRequiredView(source, R.id.iv_title_btn_left, "field 'ivTitleBtnLeft' and method 'onclick'");
    target.ivTitleBtnLeft = Utils.castView(view, R.id.iv_title_btn_left, "field 'ivTitleBtnLeft'", ImageButton.class);
    viewTitleBtnLeft = view;
    // The debouncing listener drops repeat clicks arriving right after a handled one, so a quick
    // double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.ibHeaderRight = Utils.findRequiredViewAsType(source, R.id.ib_header_right, "field 'ibHeaderRight'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.rl_person_setting_clear_data, "field 'rlPersonSettingClearData' and method 'onclick'");
    target.rlPersonSettingClearData = Utils.castView(view, R.id.rl_person_setting_clear_data, "field 'rlPersonSettingClearData'", RelativeLayout.class);
    viewClearData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_person_setting_update_version, "field 'rlPersonSettingUpdateVersion' and method 'onclick'");
    target.rlPersonSettingUpdateVersion = Utils.castView(view, R.id.rl_person_setting_update_version, "field 'rlPersonSettingUpdateVersion'", RelativeLayout.class);
    viewUpdateVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    // Bound without a listener here; its clicks are handled by the RxView stream in the activity.
    target.rlPersonSettingCheckDevice = Utils.findRequiredViewAsType(source, R.id.rl_person_setting_check_device, "field 'rlPersonSettingCheckDevice'", RelativeLayout.class);
    target.ibCheckDevice = Utils.findRequiredViewAsType(source, R.id.ib_check_devie, "field 'ibCheckDevice'", ImageButton.class);
  }

  @Override
  public void unbind() {
    PersonSettingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderLeft = null;
    target.ivTitleBtnLeft = null;
    target.ibHeaderRight = null;
    target.rlPersonSettingClearData = null;
    target.rlPersonSettingUpdateVersion = null;
    target.tvHeaderTitle = null;
    target.rlPersonSettingCheckDevice = null;
    target.ibCheckDevice = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    viewTitleBtnLeft.setOnClickListener(null);
    viewTitleBtnLeft = null;
    viewClearData.setOnClickListener(null);
    viewClearData = null;
    viewUpdateVersion.setOnClickListener(null);
    viewUpdateVersion = null;
  }
}
