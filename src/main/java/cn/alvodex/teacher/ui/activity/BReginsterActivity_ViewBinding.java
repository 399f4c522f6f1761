/*
 * Looks up the fifteen views of the sign-up screen inside a root view and stores them in
 * BReginsterActivity's fields, then clears them all on unbind. The ids match those on the
 * activity's @BindView fields, so changing an id or a field type there needs the same change here.
 * Twelve lookups check the view's class; the three dividers are taken as plain View without a
 * class check. unbind can run only once.
 */
package cn.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.ResourceIds;
import com.alvodex.teacher.views.imageview.CircleImageView;

public class BReginsterActivity_ViewBinding implements Unbinder {
  private BReginsterActivity target;

  /**
   * All lookups happen in the constructor, and any id missing from source throws at once with the
   * quoted field name in the message, so a layout lacking one of these views fails at binding
   * rather than later.
   */
  public BReginsterActivity_ViewBinding(BReginsterActivity target, View source) {
    this.target = target;

    target.evRegisterUsername = Utils.findRequiredViewAsType(source, ResourceIds.Id.ev_register_username, "field 'evRegisterUsername'", EditText.class);
    target.evRegisterNickname = Utils.findRequiredViewAsType(source, ResourceIds.Id.ev_register_nickname, "field 'evRegisterNickname'", EditText.class);
    target.evRegisterPassword = Utils.findRequiredViewAsType(source, ResourceIds.Id.ev_register_password, "field 'evRegisterPassword'", EditText.class);
    target.ivLoginBackground = Utils.findRequiredViewAsType(source, ResourceIds.Id.iv_login_background, "field 'ivLoginBackground'", ImageView.class);
    target.ibPhotograh = Utils.findRequiredViewAsType(source, ResourceIds.Id.ib_photograh, "field 'ibPhotograh'", ImageButton.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, ResourceIds.Id.btn_register, "field 'btnRegister'", Button.class);
    target.ibRegisterReturn = Utils.findRequiredViewAsType(source, ResourceIds.Id.ib_register_return, "field 'ibRegisterReturn'", ImageButton.class);
    target.ivLoginLogo = Utils.findRequiredViewAsType(source, ResourceIds.Id.iv_login_logo, "field 'ivLoginLogo'", CircleImageView.class);
    target.ivClearUsername = Utils.findRequiredViewAsType(source, ResourceIds.Id.iv_clear_username, "field 'ivClearUsername'", ImageView.class);
    target.ivClearNickname = Utils.findRequiredViewAsType(source, ResourceIds.Id.iv_clear_nickname, "field 'ivClearNickname'", ImageView.class);
    target.ivClearPassword = Utils.findRequiredViewAsType(source, ResourceIds.Id.iv_clear_password, "field 'ivClearPassword'", ImageView.class);
    target.flPhotograh = Utils.findRequiredViewAsType(source, ResourceIds.Id.fl_photograh, "field 'flPhotograh'", RelativeLayout.class);
    // Plain lookups: the divider fields are typed View, so any view class in the layout is
    // accepted.
    target.vOne = Utils.findRequiredView(source, ResourceIds.Id.v_one, "field 'vOne'");
    target.vTwo = Utils.findRequiredView(source, ResourceIds.Id.v_two, "field 'vTwo'");
    target.vThere = Utils.findRequiredView(source, ResourceIds.Id.v_there, "field 'vThere'");
  }

  @Override
  public void unbind() {
    BReginsterActivity target = this.target;
    // target is cleared before the fields, so a second call throws here instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evRegisterUsername = null;
    target.evRegisterNickname = null;
    target.evRegisterPassword = null;
    target.ivLoginBackground = null;
    target.ibPhotograh = null;
    target.btnRegister = null;
    target.ibRegisterReturn = null;
    target.ivLoginLogo = null;
    target.ivClearUsername = null;
    target.ivClearNickname = null;
    target.ivClearPassword = null;
    target.flPhotograh = null;
    target.vOne = null;
    target.vTwo = null;
    target.vThere = null;
  }
}
