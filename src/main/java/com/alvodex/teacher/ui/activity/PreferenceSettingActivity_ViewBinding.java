/*
 * ButterKnife binder for the preference-setting screen. The constructor finds each view in source
 * by its id and writes it straight into the activity's package-visible fields. unbind later writes
 * null back into the same six fields. The target field is the binder's only state, so one binder
 * serves one activity instance and can be unbound only once.
 */
package com.alvodex.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvodex.teacher.R;

/**
 * Binds the 6 view fields of PreferenceSettingActivity, with no listeners. Every id must be in the
 * layout with the given type, or construction throws.
 */
public class PreferenceSettingActivity_ViewBinding<T extends PreferenceSettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PreferenceSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;
    // The quoted text only names the field in the exception raised when the id is absent or the
    // view has another type.
    target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.btnHeaderRight = Utils.findRequiredViewAsType(source, R.id.btn_header_right, "field 'btnHeaderRight'", Button.class);
    target.tvPreferenceCurrent = Utils.findRequiredViewAsType(source, R.id.tv_preference_current, "field 'tvPreferenceCurrent'", TextView.class);
    target.lvPreferenceGrade = Utils.findRequiredViewAsType(source, R.id.lv_preference_grade, "field 'lvPreferenceGrade'", ListView.class);
    target.lvPreferenceBook = Utils.findRequiredViewAsType(source, R.id.lv_preference_book, "field 'lvPreferenceBook'", ListView.class);
  }

  /**
   * A subclass that overrides unbind must call this one, or the fields stay set and target is
   * never cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind stops here with IllegalStateException, because the first call has already
    // set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ibHeaderBack = null;
    target.tvHeaderTitle = null;
    target.btnHeaderRight = null;
    target.tvPreferenceCurrent = null;
    target.lvPreferenceGrade = null;
    target.lvPreferenceBook = null;

    // Clearing target last marks the binder as spent, and the activity no longer reaches its old
    // views through these fields.
    this.target = null;
  }
}
