/*
 * Binds the five views of BLearningWordModelActivity by id from the given root view into its
 * fields. unbind clears those fields and the target, so the binding no longer holds the activity
 * or its views.
 */
package cn.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;
import com.alvodex.teacher.views.viewpager.NoSlideViewPager;

public class BLearningWordModelActivity_ViewBinding implements Unbinder {
  private BLearningWordModelActivity target;

  public BLearningWordModelActivity_ViewBinding(BLearningWordModelActivity target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing or the view has another type; the quoted text names
    // the field in that error message.
    target.rgActivityTitle = Utils.findRequiredViewAsType(source, R.id.rg_activity_title, "field 'rgActivityTitle'", RadioGroup.class);
    target.vpActivity = Utils.findRequiredViewAsType(source, R.id.vp_activity, "field 'vpActivity'", NoSlideViewPager.class);
    target.llAcitivtyContent = Utils.findRequiredViewAsType(source, R.id.ll_acitivty_content, "field 'llAcitivtyContent'", LinearLayout.class);
    target.rbSpell = Utils.findRequiredViewAsType(source, R.id.rb_spell, "field 'rbSpell'", RadioButton.class);
    target.rlActivity = Utils.findRequiredViewAsType(source, R.id.rl_activity, "field 'rlActivity'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BLearningWordModelActivity target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgActivityTitle = null;
    target.vpActivity = null;
    target.llAcitivtyContent = null;
    target.rbSpell = null;
    target.rlActivity = null;
  }
}
