/*
 * Connects BLearningArticleModelActivity's seven view fields to the views of an inflated layout
 * and clears them again. The constructor looks up each id in source and casts it to the field's
 * type. findRequiredViewAsType fails with an exception naming the field when an id is missing or
 * of the wrong type. unbind can succeed once: it drops the target reference first, so a second
 * call throws IllegalStateException, and it then nulls every field so the activity no longer holds
 * the views.
 */
package cn.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;
import com.alvodex.teacher.views.viewpager.NoSlideViewPager;

public class BLearningArticleModelActivity_ViewBinding implements Unbinder {
  private BLearningArticleModelActivity target;

  public BLearningArticleModelActivity_ViewBinding(BLearningArticleModelActivity target,
      View source) {
    this.target = target;

    target.rbSpellSentence = Utils.findRequiredViewAsType(source, R.id.rb_spell_sentence, "field 'rbSpellSentence'", RadioButton.class);
    target.rbRead = Utils.findRequiredViewAsType(source, R.id.rb_read, "field 'rbRead'", RadioButton.class);
    target.rgActivityTitle = Utils.findRequiredViewAsType(source, R.id.rg_activity_title, "field 'rgActivityTitle'", RadioGroup.class);
    target.vpActivity = Utils.findRequiredViewAsType(source, R.id.vp_activity, "field 'vpActivity'", NoSlideViewPager.class);
    target.rlActivity = Utils.findRequiredViewAsType(source, R.id.rl_activity, "field 'rlActivity'", RelativeLayout.class);
    target.btnRead = Utils.findRequiredViewAsType(source, R.id.btn_read, "field 'btnRead'", Button.class);
    target.llAcitivtyContent = Utils.findRequiredViewAsType(source, R.id.ll_acitivty_content, "field 'llAcitivtyContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BLearningArticleModelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbSpellSentence = null;
    target.rbRead = null;
    target.rgActivityTitle = null;
    target.vpActivity = null;
    target.rlActivity = null;
    target.btnRead = null;
    target.llAcitivtyContent = null;
  }
}
