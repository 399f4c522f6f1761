/*
 * Looks up fifteen views of a cosplay dialogue screen, among them left and right avatar and text
 * rows, record controls and a VoiceLineView, and assigns each to a field of the fragment. The
 * constructor runs every lookup at once on the UI thread against the inflated source view. Unbind
 * later nulls the same fields in the same order, then drops the target, after which a further
 * unbind throws.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.alvodex.teacher.views.widgets.VoiceLineView;
import com.facebook.drawee.view.SimpleDraweeView;

public class LearningPicDialogActivityCosplayFragment_ViewBinding<T extends LearningPicDialogActivityCosplayFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LearningPicDialogActivityCosplayFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ibCosplayA = Utils.findRequiredViewAsType(source, R.id.ib_cosplay_a, "field 'ibCosplayA'", ImageButton.class);
    target.ibCosplayB = Utils.findRequiredViewAsType(source, R.id.ib_cosplay_b, "field 'ibCosplayB'", ImageButton.class);
    // The avatars use Fresco's SimpleDraweeView, so the fragment's field must be declared as that
    // type or a supertype for this assignment to compile.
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
    // The id reads rl_read_sentence_bottom while the field is spelled rlReadSenterceBottom; the
    // quoted label follows the field spelling.
    target.rlReadSenterceBottom = Utils.findRequiredViewAsType(source, R.id.rl_read_sentence_bottom, "field 'rlReadSenterceBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws IllegalStateException when unbind runs a second time, because target was set to null
    // at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Cleared last, after every view field, so the check above sees null on any later call.
    this.target = null;
  }
}
