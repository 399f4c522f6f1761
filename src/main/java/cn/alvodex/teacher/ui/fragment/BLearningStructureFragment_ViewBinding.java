/*
 * Connects BLearningStructureFragment's view fields to the inflated layout and clears them again.
 * The constructor assigns each field by id and type, and unbind nulls the fields and drops the
 * target, so a binding can be unbound only once.
 */
package cn.alvodex.teacher.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

/**
 * Binds the structure list, the next-sentence label and the root by id. A missing id or a wrong
 * view type makes the constructor throw.
 */
public class BLearningStructureFragment_ViewBinding implements Unbinder {
  private BLearningStructureFragment target;

  public BLearningStructureFragment_ViewBinding(BLearningStructureFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the exception thrown when the view is missing or has
    // another type.
    target.lvStructure = Utils.findRequiredViewAsType(source, R.id.lv_structure, "field 'lvStructure'", ListView.class);
    target.tvDisplayNextSentence = Utils.findRequiredViewAsType(source, R.id.tv_display_next_sentence, "field 'tvDisplayNextSentence'", TextView.class);
    target.rlStructure = Utils.findRequiredViewAsType(source, R.id.rl_structure, "field 'rlStructure'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BLearningStructureFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first marks this binding as used up before its fields are cleared.
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its view is gone.
    target.lvStructure = null;
    target.tvDisplayNextSentence = null;
    target.rlStructure = null;
  }
}
