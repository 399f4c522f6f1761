/*
 * Looks up the three views of a structure row in the inflated row and stores them in the holder's
 * fields, and unbind clears them again. Each lookup is required, so a layout that lacks one of the
 * ids, or holds a view of another type there, makes construction fail with a message naming the
 * field.
 */
package cn.alvodex.teacher.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.views.textview.BFAnnotationTextView;

public class LearningVideoStructureAdapter$ViewHolder_ViewBinding implements Unbinder
{
  private LearningVideoStructureAdapter.ViewHolder target;

  public LearningVideoStructureAdapter$ViewHolder_ViewBinding(LearningVideoStructureAdapter.ViewHolder target, View source)
  {
    this.target = target;

    target.ivNextSentence = Utils.findRequiredViewAsType(source, R.id.iv_next_sentence, "field 'ivNextSentence'", ImageView.class);
    target.vStructure = Utils.findRequiredView(source, R.id.v_structure, "field 'vStructure'");
    target.tvStructure = Utils.findRequiredViewAsType(source, R.id.tv_structure, "field 'tvStructure'", BFAnnotationTextView.class);
  }

  @Override
  public void unbind()
  {
    LearningVideoStructureAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNextSentence = null;
    target.vStructure = null;
    target.tvStructure = null;
  }
}
