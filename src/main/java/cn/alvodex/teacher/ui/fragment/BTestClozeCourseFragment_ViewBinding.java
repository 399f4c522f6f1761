/*
 * Binds six views of the cloze course layout onto fields of BTestClozeCourseFragment and releases
 * them again. The constructor looks up each view by id under the given root and casts it to the
 * field's type. Butter Knife's findRequiredViewAsType throws if an id is absent or has a different
 * view type, so the layout must contain all six ids. unbind may run only after construction, and
 * only once.
 */
package cn.alvodex.teacher.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;
import com.alvodex.teacher.views.viewpager.CirclePageIndicator;

public class BTestClozeCourseFragment_ViewBinding implements Unbinder {
  private BTestClozeCourseFragment target;

  public BTestClozeCourseFragment_ViewBinding(BTestClozeCourseFragment target, View source) {
    this.target = target;

    // The description string names the target field, so a failed lookup reports which field lacked
    // its view.
    target.viewpagerQuestion = Utils.findRequiredViewAsType(source, R.id.viewpager_question, "field 'viewpagerQuestion'", ViewPager.class);
    target.tvClozeTag = Utils.findRequiredViewAsType(source, R.id.tv_cloze_tag, "field 'tvClozeTag'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.scrollviewContent = Utils.findRequiredViewAsType(source, R.id.scrollview_content, "field 'scrollviewContent'", ScrollView.class);
    target.rayRoot = Utils.findRequiredViewAsType(source, R.id.ray_root, "field 'rayRoot'", RelativeLayout.class);
    target.viewpagerindicator = Utils.findRequiredViewAsType(source, R.id.viewpagerindicator, "field 'viewpagerindicator'", CirclePageIndicator.class);
  }

  @Override
  public void unbind() {
    BTestClozeCourseFragment target = this.target;
    // A second unbind finds target already null and throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the binding no longer holds on to the
    // fragment once unbinding starts.
    this.target = null;

    target.viewpagerQuestion = null;
    target.tvClozeTag = null;
    target.tvContent = null;
    target.scrollviewContent = null;
    target.rayRoot = null;
    target.viewpagerindicator = null;
  }
}
