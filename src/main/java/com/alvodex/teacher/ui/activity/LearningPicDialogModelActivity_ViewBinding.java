/*
 * Fills the nine view fields of LearningPicDialogModelActivity by looking up their ids in a source
 * view, and clears them again on unbind. Each lookup goes through Utils.findRequiredViewAsType,
 * which fails when the view is absent or of another type, naming the field in its message. unbind
 * nulls every field and then its own target reference, so only the first unbind succeeds.
 */
package com.alvodex.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.alvodex.teacher.views.viewpager.NoSlideViewPager;

public class LearningPicDialogModelActivity_ViewBinding<T extends LearningPicDialogModelActivity> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread; source is the view tree searched for each id, and every field is set
   * before the constructor returns.
   */
  @UiThread
  public LearningPicDialogModelActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rbSpellSentenceFir = Utils.findRequiredViewAsType(source, R.id.rb_spell_sentence_fir, "field 'rbSpellSentenceFir'", RadioButton.class);
    target.rbSpellSentenceSec = Utils.findRequiredViewAsType(source, R.id.rb_spell_sentence_sec, "field 'rbSpellSentenceSec'", RadioButton.class);
    target.rbCosplay = Utils.findRequiredViewAsType(source, R.id.rb_cosplay, "field 'rbCosplay'", RadioButton.class);
    target.rgActivityTitle = Utils.findRequiredViewAsType(source, R.id.rg_activity_title, "field 'rgActivityTitle'", RadioGroup.class);
    target.vpActivity = Utils.findRequiredViewAsType(source, R.id.vp_activity, "field 'vpActivity'", NoSlideViewPager.class);
    target.llAcitivtyContent = Utils.findRequiredViewAsType(source, R.id.ll_acitivty_content, "field 'llAcitivtyContent'", LinearLayout.class);
    target.rlActivity = Utils.findRequiredViewAsType(source, R.id.rl_activity, "field 'rlActivity'", RelativeLayout.class);
    target.btnCosplay = Utils.findRequiredViewAsType(source, R.id.btn_cosplay, "field 'btnCosplay'", Button.class);
    target.rlInside = Utils.findRequiredViewAsType(source, R.id.rl_inside, "field 'rlInside'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbSpellSentenceFir = null;
    target.rbSpellSentenceSec = null;
    target.rbCosplay = null;
    target.rgActivityTitle = null;
    target.vpActivity = null;
    target.llAcitivtyContent = null;
    target.rlActivity = null;
    target.btnCosplay = null;
    target.rlInside = null;

    // Dropping the target last lets the null check above detect a repeat unbind.
    this.target = null;
  }
}
