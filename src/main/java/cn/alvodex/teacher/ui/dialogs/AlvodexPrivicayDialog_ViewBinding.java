/*
 * Butter Knife binding that fills the dialog's four @BindView fields from the inflated view and
 * clears them on unbind.
 */
package cn.alvodex.teacher.ui.dialogs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

public class AlvodexPrivicayDialog_ViewBinding implements Unbinder {
  private AlvodexPrivicayDialog target;

  public AlvodexPrivicayDialog_ViewBinding(AlvodexPrivicayDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the layout or its view is not of the
    // given type, so a layout change fails here at bind time.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.tvCheckPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_check_privacy, "field 'tvCheckPrivacy'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    AlvodexPrivicayDialog target = this.target;
    // A second unbind call throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.tvService = null;
    target.tvCheckPrivacy = null;
    target.btnLogin = null;
  }
}
