/*
 * Butter Knife view binding for BPersonInfoActivity. Its constructor looks up each of the fifteen
 * annotated views by id inside the source view, casts them to the field types and stores them on
 * the activity. unbind nulls the same fields.
 */
package cn.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class BPersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind; it is null afterwards, which marks the binding
   * as cleared.
   */
  private BPersonInfoActivity target;

  /**
   * findRequiredViewAsType fails if an id is absent from the layout or has another view type; the
   * quoted field name appears in that error message.
   */
  public BPersonInfoActivity_ViewBinding(BPersonInfoActivity target, View source) {
    this.target = target;

    target.tvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
    target.ivPersonAvatar = Utils.findRequiredViewAsType(source, R.id.iv_person_avatar, "field 'ivPersonAvatar'", SimpleDraweeView.class);
    target.tvChangeNickname = Utils.findRequiredViewAsType(source, R.id.tv_change_nickname, "field 'tvChangeNickname'", TextView.class);
    target.tvPersonAccount = Utils.findRequiredViewAsType(source, R.id.tv_person_account, "field 'tvPersonAccount'", TextView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.rlBindPhone = Utils.findRequiredViewAsType(source, R.id.rl_bind_phone, "field 'rlBindPhone'", RelativeLayout.class);
    target.rlAuthentication = Utils.findRequiredViewAsType(source, R.id.rl_authentication, "field 'rlAuthentication'", RelativeLayout.class);
    target.tvBingPhone = Utils.findRequiredViewAsType(source, R.id.tv_bing_phone, "field 'tvBingPhone'", TextView.class);
    target.tvInfoAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_person_info_authentication, "field 'tvInfoAuthentication'", TextView.class);
    target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.rl_avatar, "field 'rlAvatar'", RelativeLayout.class);
    target.rlChangeNickName = Utils.findRequiredViewAsType(source, R.id.rl_change_nickname, "field 'rlChangeNickName'", RelativeLayout.class);
    target.rlChangePassword = Utils.findRequiredViewAsType(source, R.id.rl_change_password, "field 'rlChangePassword'", RelativeLayout.class);
    target.rlExit = Utils.findRequiredViewAsType(source, R.id.rl_exit, "field 'rlExit'", RelativeLayout.class);
    target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
    target.tvWrittenOff = Utils.findRequiredViewAsType(source, R.id.tv_written_off, "field 'tvWrittenOff'", TextView.class);
  }

  /**
   * Only one unbind is allowed: a second call finds target already null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    BPersonInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so that even a partly finished unbind
    // counts as done.
    this.target = null;

    // After this point the activity's view fields are null, which is why its loaders check them
    // before use.
    target.tvHeaderLeft = null;
    target.ivPersonAvatar = null;
    target.tvChangeNickname = null;
    target.tvPersonAccount = null;
    target.tvHeaderTitle = null;
    target.rlBindPhone = null;
    target.rlAuthentication = null;
    target.tvBingPhone = null;
    target.tvInfoAuthentication = null;
    target.rlAvatar = null;
    target.rlChangeNickName = null;
    target.rlChangePassword = null;
    target.rlExit = null;
    target.ibHeaderBack = null;
    target.tvWrittenOff = null;
  }
}
