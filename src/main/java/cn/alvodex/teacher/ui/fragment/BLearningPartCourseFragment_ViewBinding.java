/*
 * Connects the fragment's view fields to views in the inflated layout. The constructor looks up
 * six ids under the source view and assigns each view to its field. unbind sets those fields back
 * to null and drops the target reference, so each binding can be released only once.
 */
package cn.alvodex.teacher.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

public class BLearningPartCourseFragment_ViewBinding implements Unbinder {
  private BLearningPartCourseFragment target;

  public BLearningPartCourseFragment_ViewBinding(BLearningPartCourseFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent from
    // the layout or the view has a different type.
    target.tvListenPartTitle = Utils.findRequiredViewAsType(source, R.id.tv_listen_part_title, "field 'tvListenPartTitle'", TextView.class);
    target.tvChineseTitle = Utils.findRequiredViewAsType(source, R.id.tv_chinese_title, "field 'tvChineseTitle'", TextView.class);
    target.llTeacherGuideDouleTap = Utils.findRequiredViewAsType(source, R.id.ll_teacher_guide_doule_tap, "field 'llTeacherGuideDouleTap'", LinearLayout.class);
    target.ivTeacherDoubleTap = Utils.findRequiredViewAsType(source, R.id.iv_teacher_double_tap, "field 'ivTeacherDoubleTap'", ImageView.class);
    target.rlWholeLearningpart = Utils.findRequiredViewAsType(source, R.id.rl_whole_learningpart, "field 'rlWholeLearningpart'", RelativeLayout.class);
    target.personCount = Utils.findRequiredViewAsType(source, R.id.small_class_person_count, "field 'personCount'", TextView.class);
  }

  @Override
  public void unbind() {
    BLearningPartCourseFragment target = this.target;
    // The target is cleared before the fields are, so a second unbind call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvListenPartTitle = null;
    target.tvChineseTitle = null;
    target.llTeacherGuideDouleTap = null;
    target.ivTeacherDoubleTap = null;
    target.rlWholeLearningpart = null;
    target.personCount = null;
  }
}
