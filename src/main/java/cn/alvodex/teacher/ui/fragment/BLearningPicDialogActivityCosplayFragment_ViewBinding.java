/*
 * Binds the fragment's views for ButterKnife. The constructor looks up each id under the source
 * view and assigns it to the matching field, and unbind sets all those fields back to null.
 * Because every lookup is required, the constructor has to run on a view whose hierarchy already
 * contains each id. After unbind, the fragment's null checks, such as the ones in finishLeftTurn
 * and showRightRole, are what keep late callbacks away from the cleared fields.
 */
package cn.alvodex.teacher.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;
import com.alvodex.teacher.views.widgets.VoiceLineView;

import com.facebook.drawee.view.SimpleDraweeView;

public class BLearningPicDialogActivityCosplayFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind clears it, which is how a second unbind is detected.
   */
  private BLearningPicDialogActivityCosplayFragment target;

  /**
   * source is the view searched for every id below; target receives the results.
   */
  public BLearningPicDialogActivityCosplayFragment_ViewBinding(
      BLearningPicDialogActivityCosplayFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in the message.
    target.ibCosplayA = Utils.findRequiredViewAsType(source, R.id.ib_cosplay_a, "field 'ibCosplayA'", ImageButton.class);
    target.ibCosplayB = Utils.findRequiredViewAsType(source, R.id.ib_cosplay_b, "field 'ibCosplayB'", ImageButton.class);
    target.ivAvatarRight = Utils.findRequiredViewAsType(source, R.id.iv_avatar_right, "field 'ivAvatarRight'", SimpleDraweeView.class);
    target.tvContentRight = Utils.findRequiredViewAsType(source, R.id.tv_content_right, "field 'tvContentRight'", TextView.class);
    target.rlRootRight = Utils.findRequiredViewAsType(source, R.id.rl_root_right, "field 'rlRootRight'", RelativeLayout.class);
    target.ivAvatarLeft = Utils.findRequiredViewAsType(source, R.id.iv_avatar_left, "field 'ivAvatarLeft'", SimpleDraweeView.class);
    target.tvContentLeft = Utils.findRequiredViewAsType(source, R.id.tv_content_left, "field 'tvContentLeft'", TextView.class);
    target.rlRootLeft = Utils.findRequiredViewAsType(source, R.id.rl_root_left, "field 'rlRootLeft'", RelativeLayout.class);
    target.ibCosplayRecord = Utils.findRequiredViewAsType(source, R.id.ib_cosplay_record, "field 'ibCosplayRecord'", ImageButton.class);
    target.llCosplayDialog = Utils.findRequiredViewAsType(source, R.id.ll_cosplay_dialog, "field 'llCosplayDialog'", LinearLayout.class);
    target.llCosplayIb = Utils.findRequiredViewAsType(source, R.id.ll_cosplay_ib, "field 'llCosplayIb'", LinearLayout.class);
    target.readVlvRecord = Utils.findRequiredViewAsType(source, R.id.read_vlv_record, "field 'readVlvRecord'", VoiceLineView.class);
    target.rlBottomView = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'rlBottomView'", RelativeLayout.class);
    target.tvVoiceRemind = Utils.findRequiredViewAsType(source, R.id.tv_voice_remind, "field 'tvVoiceRemind'", TextView.class);
    target.rlReadSenterceBottom = Utils
        .findRequiredViewAsType(source, R.id.rl_read_sentence_bottom, "field 'rlReadSenterceBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BLearningPicDialogActivityCosplayFragment target = this.target;
    // A second call fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field. scoreView is not bound here, so it keeps its value.
    target.ibCosplayA = null;
    target.ibCosplayB = null;
    target.ivAvatarRight = null;
    target.tvContentRight = null;
    target.rlRootRight = null;
    target.ivAvatarLeft = null;
    target.tvContentLeft = null;
    target.rlRootLeft = null;
    target.ibCosplayRecord = null;
    target.llCosplayDialog = null;
    target.llCosplayIb = null;
    target.readVlvRecord = null;
    target.rlBottomView = null;
    target.tvVoiceRemind = null;
    target.rlReadSenterceBottom = null;
  }
}
