/*
 * Connects BLearningPicDialogModelActivity's nine view fields, including the three tab buttons and
 * the cosplay button, to the inflated layout. Each lookup uses findRequiredViewAsType, which
 * throws with the quoted field description if the id is absent or the view is of another type. The
 * layout must therefore declare every one of these ids. unbind clears the target reference before
 * nulling the fields, so it can succeed only once, and a second call throws IllegalStateException.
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

public class BLearningPicDialogModelActivity_ViewBinding implements Unbinder {
  private BLearningPicDialogModelActivity target;

  public BLearningPicDialogModelActivity_ViewBinding(BLearningPicDialogModelActivity target,
      View source) {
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
  public void unbind() {
    BLearningPicDialogModelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields after this releases the activity's hold on each bound view.
    this.target = null;

    target.rbSpellSentenceFir = null;
    target.rbSpellSentenceSec = null;
    target.rbCosplay = null;
    target.rgActivityTitle = null;
    target.vpActivity = null;
    target.llAcitivtyContent = null;
    target.rlActivity = null;
    target.btnCosplay = null;
    target.rlInside = null;
  }
}
