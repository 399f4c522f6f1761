/*
 * Binds the fragment's view fields to views looked up by id under a root View, and clears them
 * again. The constructor finds each id under source and casts it to the field's type, and it
 * throws if a view is missing or of another class. unbind nulls the same eight fields and drops
 * the target, so each binding can be released once.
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

public class LearningWordActivityReciteFragment_ViewBinding<T extends LearningWordActivityReciteFragment> implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  protected T target;

  @UiThread
  public LearningWordActivityReciteFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name goes into the error thrown when the id is absent or the view has a
    // different class.
    target.ivFrgSpell = Utils.findRequiredViewAsType(source, R.id.iv_frg_spell, "field 'ivFrgSpell'", SimpleDraweeView.class);
    target.tvFrgSpell = Utils.findRequiredViewAsType(source, R.id.tv_frg_spell, "field 'tvFrgSpell'", TextView.class);
    target.ibRecord = Utils.findRequiredViewAsType(source, R.id.ib_record, "field 'ibRecord'", ImageButton.class);
    target.rlFrgSpell = Utils.findRequiredViewAsType(source, R.id.rl_frg_spell, "field 'rlFrgSpell'", RelativeLayout.class);
    target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
    target.readVlv = Utils.findRequiredViewAsType(source, R.id.read_vlv, "field 'readVlv'", VoiceLineView.class);
    target.tvVoiceRemind = Utils.findRequiredViewAsType(source, R.id.tv_voice_remind, "field 'tvVoiceRemind'", TextView.class);
    target.rlReadSenterceBottom = Utils.findRequiredViewAsType(source, R.id.rl_read_sentence_bottom, "field 'rlReadSenterceBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFrgSpell = null;
    target.tvFrgSpell = null;
    target.ibRecord = null;
    target.rlFrgSpell = null;
    target.llImg = null;
    target.readVlv = null;
    target.tvVoiceRemind = null;
    target.rlReadSenterceBottom = null;

    // Dropping the reference releases the fragment and sets up the check above for any later call.
    this.target = null;
  }
}
