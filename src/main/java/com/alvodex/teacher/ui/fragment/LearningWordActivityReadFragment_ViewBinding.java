/*
 * Binds eight views from the fragment's layout to its fields with ButterKnife when constructed,
 * and clears those fields in unbind. The constructor looks up each id under the given source view
 * and casts the result to the field's type. unbind may succeed only once per binding, after which
 * every bound field is null.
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

public class LearningWordActivityReadFragment_ViewBinding<T extends LearningWordActivityReadFragment>
    implements Unbinder {
  /**
   * Null after unbind, which marks this binding as already cleared.
   */
  protected T target;

  @UiThread
  public LearningWordActivityReadFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class, and the quoted field description appears in that error.
    target.ivFrgSpell = Utils.findRequiredViewAsType(source, R.id.iv_frg_spell, "field 'ivFrgSpell'", SimpleDraweeView.class);
    target.tvFrgSpell = Utils.findRequiredViewAsType(source, R.id.tv_frg_spell, "field 'tvFrgSpell'", TextView.class);
    target.ibRecord = Utils.findRequiredViewAsType(source, R.id.ib_record, "field 'ibRecord'", ImageButton.class);
    target.rlFrgSpell = Utils.findRequiredViewAsType(source, R.id.rl_frg_spell, "field 'rlFrgSpell'", RelativeLayout.class);
    target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
    target.tvVoiceRemind = Utils.findRequiredViewAsType(source, R.id.tv_voice_remind, "field 'tvVoiceRemind'", TextView.class);
    target.readVlv = Utils.findRequiredViewAsType(source, R.id.read_vlv, "field 'readVlv'", VoiceLineView.class);
    target.rlReadSenterceBottom = Utils.findRequiredViewAsType(source, R.id.rl_read_sentence_bottom, "field 'rlReadSenterceBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local makes the check and the clearing act on the same reference.
    T target = this.target;
    // A second unbind fails loudly, because the last step of the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the fragment's references to the views so they are not kept alive through the
    // fragment.
    target.ivFrgSpell = null;
    target.tvFrgSpell = null;
    target.ibRecord = null;
    target.rlFrgSpell = null;
    target.llImg = null;
    target.tvVoiceRemind = null;
    target.readVlv = null;
    target.rlReadSenterceBottom = null;

    // Also releases the fragment from this binding object.
    this.target = null;
  }
}
