/*
 * Binds the views of a listen-and-read fragment's layout into its fields and clears them on
 * unbind. The constructor resolves each id under the source view and casts it through
 * ButterKnife's Utils, which throws with the quoted field name on a missing id or a wrong type.
 * unbind nulls each field, then its own target, so a repeated call throws IllegalStateException.
 * No click listeners are set, so unbinding needs nothing beyond dropping references.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.alvodex.teacher.views.controller.AudioController;
import com.alvodex.teacher.views.viewpager.CirclePageIndicator;
import com.alvodex.teacher.views.viewpager.IconPageIndicator;

public class ListenReadCourseFragment_ViewBinding<T extends ListenReadCourseFragment> implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  protected T target;

  @UiThread
  public ListenReadCourseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.acListenRead = Utils.findRequiredViewAsType(source, R.id.ac_listen_read, "field 'acListenRead'", AudioController.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.rlListenReadRoot = Utils.findRequiredViewAsType(source, R.id.rl_listen_read_root, "field 'rlListenReadRoot'", RelativeLayout.class);
    // Uses the same vp_article and icon_pager_indicator ids as the audio test binding, so both
    // layouts must define them.
    target.vpArticle = Utils.findRequiredViewAsType(source, R.id.vp_article, "field 'vpArticle'", ViewPager.class);
    target.iconPagerIndicator = Utils.findRequiredViewAsType(source, R.id.icon_pager_indicator, "field 'iconPagerIndicator'", IconPageIndicator.class);
    target.ibActivity = Utils.findRequiredViewAsType(source, R.id.ib_activity, "field 'ibActivity'", ImageButton.class);
    target.ibAllContent = Utils.findRequiredViewAsType(source, R.id.ib_all_content, "field 'ibAllContent'", ImageButton.class);
    target.tvLefttext = Utils.findRequiredViewAsType(source, R.id.tv_lefttext, "field 'tvLefttext'", TextView.class);
    target.ibPopup = Utils.findRequiredViewAsType(source, R.id.ib_popup, "field 'ibPopup'", ImageButton.class);
    target.incVpStructure = Utils.findRequiredViewAsType(source, R.id.inc_vp_structure, "field 'incVpStructure'", ViewPager.class);
    target.incRlStructure = Utils.findRequiredViewAsType(source, R.id.inc_rl_structure, "field 'incRlStructure'", RelativeLayout.class);
    target.vpStructureIndicator = Utils.findRequiredViewAsType(source, R.id.vp_structure_indicator, "field 'vpStructureIndicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Null here means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Cleared after the fields so a later call hits the guard.
    this.target = null;
  }
}
