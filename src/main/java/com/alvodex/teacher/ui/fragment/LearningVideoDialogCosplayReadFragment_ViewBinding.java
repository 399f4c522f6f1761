/*
 * Generated ButterKnife binder for LearningVideoDialogCosplayReadFragment. The constructor looks
 * up eleven views in the inflated layout by resource id and writes each one into the matching
 * field of the fragment. The right-side and left-side avatar, text and root views are bound here,
 * along with the recorder widget and the bottom-bar views. unbind() sets every one of those fields
 * back to null and then drops the target. Each instance therefore binds once and can be cleared
 * once.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.alvodex.teacher.views.widgets.VoiceLineView;
import com.facebook.drawee.view.SimpleDraweeView;

public class LearningVideoDialogCosplayReadFragment_ViewBinding<T extends LearningVideoDialogCosplayReadFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled. It is non-null from construction until unbind() sets it
   * to null, and that null is how a second unbind() call is detected.
   */
  protected T target;

  @UiThread
  public LearningVideoDialogCosplayReadFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or the view is not of the given
    // class. The quoted field description is used in that error message.
    target.ivAvatarRight = Utils.findRequiredViewAsType(source, R.id.iv_avatar_right, "field 'ivAvatarRight'", SimpleDraweeView.class);
    target.tvContentRight = Utils.findRequiredViewAsType(source, R.id.tv_content_right, "field 'tvContentRight'", TextView.class);
    target.rlRootRight = Utils.findRequiredViewAsType(source, R.id.rl_root_right, "field 'rlRootRight'", RelativeLayout.class);
    target.ivAvatarLeft = Utils.findRequiredViewAsType(source, R.id.iv_avatar_left, "field 'ivAvatarLeft'", SimpleDraweeView.class);
    target.tvContentLeft = Utils.findRequiredViewAsType(source, R.id.tv_content_left, "field 'tvContentLeft'", TextView.class);
    target.rlRootLeft = Utils.findRequiredViewAsType(source, R.id.rl_root_left, "field 'rlRootLeft'", RelativeLayout.class);
    target.readVlvRecord = Utils.findRequiredViewAsType(source, R.id.read_vlv_record, "field 'readVlvRecord'", VoiceLineView.class);
    target.ibCosplayRecord = Utils.findRequiredViewAsType(source, R.id.ib_cosplay_record, "field 'ibCosplayRecord'", ImageButton.class);
    target.rlDialogBottom = Utils.findRequiredViewAsType(source, R.id.rl_dialog_bottom, "field 'rlDialogBottom'", RelativeLayout.class);
    target.rlBottomView = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'rlBottomView'", RelativeLayout.class);
    target.tvVoiceRemind = Utils.findRequiredViewAsType(source, R.id.tv_voice_remind, "field 'tvVoiceRemind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind() ends here with an exception, so each binder must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatarRight = null;
    target.tvContentRight = null;
    target.rlRootRight = null;
    target.ivAvatarLeft = null;
    target.tvContentLeft = null;
    target.rlRootLeft = null;
    target.readVlvRecord = null;
    target.ibCosplayRecord = null;
    target.rlDialogBottom = null;
    target.rlBottomView = null;
    target.tvVoiceRemind = null;

    // Dropping the reference lets the fragment be collected independently of this binder and marks
    // the binding as cleared.
    this.target = null;
  }
}
