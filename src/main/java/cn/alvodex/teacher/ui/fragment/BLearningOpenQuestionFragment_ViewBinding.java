/*
 * Looks up the eight views the open-question fragment works with by id in the inflated layout and
 * stores each in the fragment's field, then clears them again in unbind.
 */
package cn.alvodex.teacher.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;
import com.alvodex.teacher.views.widgets.DragFramLayout;

public class BLearningOpenQuestionFragment_ViewBinding implements Unbinder {
  private BLearningOpenQuestionFragment target;

  /**
   * Every id must exist in source. findRequiredViewAsType throws, naming the quoted field, if a
   * view is missing or is not of the given class, such as DragFramLayout.
   */
  public BLearningOpenQuestionFragment_ViewBinding(BLearningOpenQuestionFragment target,
      View source) {
    this.target = target;

    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", DragFramLayout.class);
    target.rayBg = Utils.findRequiredViewAsType(source, R.id.ray_bg, "field 'rayBg'", RelativeLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvReference = Utils.findRequiredViewAsType(source, R.id.tv_reference, "field 'tvReference'", TextView.class);
    target.svCaption = Utils.findRequiredViewAsType(source, R.id.sv_caption, "field 'svCaption'", ScrollView.class);
    target.tvCaptionContent = Utils.findRequiredViewAsType(source, R.id.tv_caption_content, "field 'tvCaptionContent'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.flReferenceVideo = Utils.findRequiredViewAsType(source, R.id.fl_reference_video, "field 'flReferenceVideo'", DragFramLayout.class);
  }

  @Override
  public void unbind() {
    BLearningOpenQuestionFragment target = this.target;
    // Only the first unbind succeeds. The target is nulled before the fields, so a repeated call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the fragment's view fields are null until a new binding is made.
    target.flVideo = null;
    target.rayBg = null;
    target.rlBottom = null;
    target.tvReference = null;
    target.svCaption = null;
    target.tvCaptionContent = null;
    target.tvQuestion = null;
    target.flReferenceVideo = null;
  }
}
