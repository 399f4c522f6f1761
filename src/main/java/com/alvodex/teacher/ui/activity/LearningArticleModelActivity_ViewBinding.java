/*
 * Binds the seven view fields of LearningArticleModelActivity from a root view by resource id, and
 * clears them again on unbind. The activity is kept as target until then, so unbind can succeed
 * only once.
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

public class LearningArticleModelActivity_ViewBinding<T extends LearningArticleModelActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LearningArticleModelActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing view, or one of another type, fails with an exception
    // whose text names the field. Any layout used with this binding must therefore contain all
    // seven ids.
    target.rbSpellSentence = Utils.findRequiredViewAsType(source, R.id.rb_spell_sentence, "field 'rbSpellSentence'", RadioButton.class);
    target.rbRead = Utils.findRequiredViewAsType(source, R.id.rb_read, "field 'rbRead'", RadioButton.class);
    target.rgActivityTitle = Utils.findRequiredViewAsType(source, R.id.rg_activity_title, "field 'rgActivityTitle'", RadioGroup.class);
    target.vpActivity = Utils.findRequiredViewAsType(source, R.id.vp_activity, "field 'vpActivity'", NoSlideViewPager.class);
    target.rlActivity = Utils.findRequiredViewAsType(source, R.id.rl_activity, "field 'rlActivity'", RelativeLayout.class);
    target.btnRead = Utils.findRequiredViewAsType(source, R.id.btn_read, "field 'btnRead'", Button.class);
    target.llAcitivtyContent = Utils.findRequiredViewAsType(source, R.id.ll_acitivty_content, "field 'llAcitivtyContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views.
    target.rbSpellSentence = null;
    target.rbRead = null;
    target.rgActivityTitle = null;
    target.vpActivity = null;
    target.rlActivity = null;
    target.btnRead = null;
    target.llAcitivtyContent = null;

    this.target = null;
  }
}
