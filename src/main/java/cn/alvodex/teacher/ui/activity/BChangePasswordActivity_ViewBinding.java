/*
 * Connects the password screen's views to the activity and releases them. The constructor looks up
 * each field's view in source by id, casts it to the declared type and fails with the quoted field
 * name if it is missing. unbind nulls all seven fields.
 */
package cn.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.ResourceIds;

public class BChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private BChangePasswordActivity target;

  public BChangePasswordActivity_ViewBinding(BChangePasswordActivity target, View source) {
    this.target = target;

    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ibHeaderBack = Utils.findRequiredViewAsType(source, ResourceIds.Id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
    target.tvHeaderLeft = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
    target.btnHeaderRight = Utils.findRequiredViewAsType(source, ResourceIds.Id.btn_header_right, "field 'btnHeaderRight'", Button.class);
    target.etNewPsw = Utils.findRequiredViewAsType(source, ResourceIds.Id.et_new_psw, "field 'etNewPsw'", EditText.class);
    target.etReEnterNewpsw = Utils.findRequiredViewAsType(source, ResourceIds.Id.et_re_enter_newpsw, "field 'etReEnterNewpsw'", EditText.class);
    target.etOriginalPsw = Utils.findRequiredViewAsType(source, ResourceIds.Id.et_original_psw, "field 'etOriginalPsw'", EditText.class);
  }

  @Override
  public void unbind() {
    BChangePasswordActivity target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The activity reference is dropped first, so the binding no longer holds the activity.
    this.target = null;

    target.tvHeaderTitle = null;
    target.ibHeaderBack = null;
    target.tvHeaderLeft = null;
    target.btnHeaderRight = null;
    target.etNewPsw = null;
    target.etReEnterNewpsw = null;
    target.etOriginalPsw = null;
  }
}
