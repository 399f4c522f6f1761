/*
 * Binds BGuideActivity's pager and indicator fields from the inflated layout and nulls them on
 * unbind. Each lookup throws if its id is missing or has the wrong class.
 */
package cn.alvodex.teacher.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;
import com.alvodex.teacher.views.viewpager.CirclePageIndicator;

public class BGuideActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by the first unbind, which makes any later unbind call throw.
   */
  private BGuideActivity target;

  public BGuideActivity_ViewBinding(BGuideActivity target, View source) {
    this.target = target;

    target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
    target.viewpagerindicator = Utils.findRequiredViewAsType(source, R.id.viewpagerindicator, "field 'viewpagerindicator'", CirclePageIndicator.class);
  }

  @Override
  public void unbind() {
    BGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpGuide = null;
    target.viewpagerindicator = null;
  }
}
