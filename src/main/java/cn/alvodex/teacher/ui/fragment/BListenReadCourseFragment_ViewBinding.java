/*
 * Connects the listen-and-read fragment to its layout. The constructor looks up thirteen views by
 * resource id in the given root view, casts each one to its declared type and stores it in the
 * matching package-visible field of the fragment. unbind clears the same fields. The constructor
 * needs the already inflated layout, and unbind may be called once per binding.
 */
package cn.alvodex.teacher.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.views.controller.AudioController;
import com.alvodex.teacher.views.viewpager.CirclePageIndicator;
import com.alvodex.teacher.views.viewpager.IconPageIndicator;

public class BListenReadCourseFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. It also marks whether the bindings are still active, since
   * unbind sets it to null.
   */
  private BListenReadCourseFragment target;

  public BListenReadCourseFragment_ViewBinding(BListenReadCourseFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception that quotes the field description if the id is absent from
    // the view tree or the view has another type, so the layout must contain all of these ids.
    target.acListenRead = Utils.findRequiredViewAsType(source, R.id.ac_listen_read, "field 'acListenRead'", AudioController.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.rlListenReadRoot = Utils.findRequiredViewAsType(source, R.id.rl_listen_read_root, "field 'rlListenReadRoot'", RelativeLayout.class);
    target.vpArticle = Utils.findRequiredViewAsType(source, R.id.vp_article, "field 'vpArticle'", ViewPager.class);
    target.iconPagerIndicator = Utils.findRequiredViewAsType(source, R.id.icon_pager_indicator, "field 'iconPagerIndicator'", IconPageIndicator.class);
    target.ibActivity = Utils.findRequiredViewAsType(source, R.id.ib_activity, "field 'ibActivity'", ImageButton.class);
    target.ibAllContent = Utils.findRequiredViewAsType(source, R.id.ib_all_content, "field 'ibAllContent'", ImageButton.class);
    target.tvLefttext = Utils.findRequiredViewAsType(source, R.id.tv_lefttext, "field 'tvLefttext'", TextView.class);
    target.ibPopup = Utils.findRequiredViewAsType(source, R.id.ib_popup, "field 'ibPopup'", ImageButton.class);
    target.incVpStructure = Utils.findRequiredViewAsType(source, R.id.inc_vp_structure, "field 'incVpStructure'", ViewPager.class);
    target.incRlStructure = Utils.findRequiredViewAsType(source, R.id.inc_rl_structure, "field 'incRlStructure'", RelativeLayout.class);
    target.vpStructureIndicator = Utils.findRequiredViewAsType(source, R.id.vp_structure_indicator, "field 'vpStructureIndicator'", CirclePageIndicator.class);
    target.ibAnnotation = Utils.findRequiredViewAsType(source, R.id.ib_annotation, "field 'ibAnnotation'", ImageButton.class);
  }

  @Override
  public void unbind() {
    BListenReadCourseFragment target = this.target;
    // A second unbind call lands here, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view tree, so code that runs after
    // unbind must not touch these views.
    target.acListenRead = null;
    target.ivBg = null;
    target.rlListenReadRoot = null;
    target.vpArticle = null;
    target.iconPagerIndicator = null;
    target.ibActivity = null;
    target.ibAllContent = null;
    target.tvLefttext = null;
    target.ibPopup = null;
    target.incVpStructure = null;
    target.incRlStructure = null;
    target.vpStructureIndicator = null;
    target.ibAnnotation = null;
  }
}
