/*
 * Connects the fragment's annotated view fields to views in an inflated layout and clears them
 * again. The constructor looks up each of the eleven ids in the source view, requiring it to exist
 * with the declared type, and stores it on the target; unbind sets all eleven fields back to null
 * and drops the target reference, so it may run only once per binding.
 */
package cn.alvodex.teacher.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.views.widgets.XCFlowLayout;

import com.facebook.drawee.view.SimpleDraweeView;

public class BLearningPictureDialogFragment_ViewBinding implements Unbinder {
  private BLearningPictureDialogFragment target;

  /**
   * Every lookup is required, so a layout missing any of these ids, or holding a view of another
   * type, fails here rather than leaving a null field.
   */
  public BLearningPictureDialogFragment_ViewBinding(
      BLearningPictureDialogFragment target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", SimpleDraweeView.class);
    target.ivAvatarRight = Utils.findRequiredViewAsType(source, R.id.iv_avatar_right, "field 'ivAvatarRight'", SimpleDraweeView.class);
    target.rlRootRight = Utils.findRequiredViewAsType(source, R.id.rl_root_right, "field 'rlRootRight'", RelativeLayout.class);
    target.ivAvatarLeft = Utils.findRequiredViewAsType(source, R.id.iv_avatar_left, "field 'ivAvatarLeft'", SimpleDraweeView.class);
    target.rlRootLeft = Utils.findRequiredViewAsType(source, R.id.rl_root_left, "field 'rlRootLeft'", RelativeLayout.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.ibActivity = Utils.findRequiredViewAsType(source, R.id.ib_activity, "field 'ibActivity'", ImageButton.class);
    target.flowlayoutRight = Utils.findRequiredViewAsType(source, R.id.flowlayout_right, "field 'flowlayoutRight'", XCFlowLayout.class);
    target.flowlayoutLeft = Utils.findRequiredViewAsType(source, R.id.flowlayout_left, "field 'flowlayoutLeft'", XCFlowLayout.class);
    target.ibPopup = Utils.findRequiredViewAsType(source, R.id.ib_popup, "field 'ibPopup'", ImageButton.class);
  }

  /**
   * A second call finds the target already null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    BLearningPictureDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivAvatarRight = null;
    target.rlRootRight = null;
    target.ivAvatarLeft = null;
    target.rlRootLeft = null;
    target.tvAnswer = null;
    target.tvTips = null;
    target.ibActivity = null;
    target.flowlayoutRight = null;
    target.flowlayoutLeft = null;
    target.ibPopup = null;
  }
}
