/*
 * Populates the login screen's twelve view fields on a BLoginActivity from an inflated view tree,
 * and clears them all on unbind. BLoginActivity relies on these fields for its listeners, its
 * background timer and the history panel. Its timer task checks ivLoginMenuBackground for null to
 * detect that unbind has run.
 */
package cn.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.ResourceIds;

public class BLoginActivity_ViewBinding implements Unbinder {
  private BLoginActivity activity;

  public BLoginActivity_ViewBinding(BLoginActivity activity, View view) {
    this.activity = activity;

    // Each required lookup throws, naming the field, if the id is missing or the view has the
    // wrong class. A layout without any one of these views therefore fails here rather than later.
    activity.mLoginNumber = Utils.findRequiredViewAsType(view, ResourceIds.Id.et_login_number, "field 'mLoginNumber'", EditText.class);
    activity.mLoginPwd = Utils.findRequiredViewAsType(view, ResourceIds.Id.et_login_pwd, "field 'mLoginPwd'", EditText.class);
    activity.mLogin = Utils.findRequiredViewAsType(view, ResourceIds.Id.btn_login, "field 'mLogin'", Button.class);
    activity.tvForgetPw = Utils.findRequiredViewAsType(view, ResourceIds.Id.tv_forget_pw, "field 'tvForgetPw'", TextView.class);
    activity.ivLoginMenuBackground = Utils.findRequiredViewAsType(view, ResourceIds.Id.iv_login_menu_background, "field 'ivLoginMenuBackground'", ImageView.class);
    activity.tvLog = Utils.findRequiredViewAsType(view, ResourceIds.Id.tv_log, "field 'tvLog'", TextView.class);
    // vtop is looked up as a plain View with no type check, because its field is typed View.
    activity.vtop = Utils.findRequiredView(view, ResourceIds.Id.vtop, "field 'vtop'");
    activity.flWindow = Utils.findRequiredViewAsType(view, ResourceIds.Id.fl_window, "field 'flWindow'", FrameLayout.class);
    activity.tvReginst = Utils.findRequiredViewAsType(view, ResourceIds.Id.tv_regist, "field 'tvReginst'", TextView.class);
    activity.ivLoginMore = Utils.findRequiredViewAsType(view, ResourceIds.Id.iv_login_more, "field 'ivLoginMore'", ImageView.class);
    activity.lvLoginMore = Utils.findRequiredViewAsType(view, ResourceIds.Id.lv_login_more, "field 'lvLoginMore'", ListView.class);
    activity.llLoginMore = Utils.findRequiredViewAsType(view, ResourceIds.Id.ll_login_more, "field 'llLoginMore'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BLoginActivity activity = this.activity;
    // A second unbind throws instead of clearing the fields again.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mLoginNumber = null;
    activity.mLoginPwd = null;
    activity.mLogin = null;
    activity.tvForgetPw = null;
    // Once this is null, BLoginActivity's background switching stops, because its task returns
    // early.
    activity.ivLoginMenuBackground = null;
    activity.tvLog = null;
    activity.vtop = null;
    activity.flWindow = null;
    activity.tvReginst = null;
    activity.ivLoginMore = null;
    activity.lvLoginMore = null;
    activity.llLoginMore = null;
  }
}
