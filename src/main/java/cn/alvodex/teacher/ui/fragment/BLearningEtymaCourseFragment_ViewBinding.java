/*
 * Finds the image, title and root views of the etyma course layout and assigns them to the
 * fragment's fields; unbind sets them to null and throws if called twice.
 */
package cn.alvodex.teacher.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

public class BLearningEtymaCourseFragment_ViewBinding implements Unbinder {
  private BLearningEtymaCourseFragment target;

  /**
   * Each lookup throws an IllegalStateException naming the field when the id is missing or the
   * view has another type.
   */
  public BLearningEtymaCourseFragment_ViewBinding(BLearningEtymaCourseFragment target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BLearningEtymaCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
    target.llRoot = null;
  }
}
