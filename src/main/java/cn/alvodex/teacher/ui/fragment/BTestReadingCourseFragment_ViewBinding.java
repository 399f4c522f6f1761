/*
 * Looks up the reading fragment's eight views in an inflated layout, stores them in its fields,
 * and clears them all in unbind. Binding needs the inflated layout as source, and unbind works
 * once per binding.
 */
package cn.alvodex.teacher.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

public class BTestReadingCourseFragment_ViewBinding implements Unbinder {
  private BTestReadingCourseFragment target;

  public BTestReadingCourseFragment_ViewBinding(BTestReadingCourseFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class; the
    // quoted field name goes into that message.
    target.tvReadingTag = Utils.findRequiredViewAsType(source, R.id.tv_reading_tag, "field 'tvReadingTag'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.scrollviewContent = Utils.findRequiredViewAsType(source, R.id.scrollview_content, "field 'scrollviewContent'", ScrollView.class);
    target.rlReading = Utils.findRequiredViewAsType(source, R.id.rl_reading, "field 'rlReading'", RelativeLayout.class);
    target.lvQuestion = Utils.findRequiredViewAsType(source, R.id.lv_question, "field 'lvQuestion'", RecyclerView.class);
    target.rayRoot = Utils.findRequiredViewAsType(source, R.id.ray_root, "field 'rayRoot'", RelativeLayout.class);
    target.ibPopup = Utils.findRequiredViewAsType(source, R.id.ib_popup, "field 'ibPopup'", ImageButton.class);
    target.ibQuestion = Utils.findRequiredViewAsType(source, R.id.ib_question, "field 'ibQuestion'", ImageButton.class);
  }

  @Override
  public void unbind() {
    BTestReadingCourseFragment target = this.target;
    // A repeated unbind fails here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the fragment's hold on the destroyed views until it is bound
    // again.
    target.tvReadingTag = null;
    target.tvContent = null;
    target.scrollviewContent = null;
    target.rlReading = null;
    target.lvQuestion = null;
    target.rayRoot = null;
    target.ibPopup = null;
    target.ibQuestion = null;
  }
}
