/*
 * Connects LearningStructureActivity's seven view fields to the views in its layout, and clears
 * them later. bind looks up each view by id with findRequiredView, casts it to the field's type
 * and returns an InnerUnbinder that holds the target. The first unbind call nulls every field, and
 * any later call throws.
 */
package com.alvodex.teacher.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alvodex.teacher.R;
import com.alvodex.teacher.views.viewpager.CirclePageIndicator;

public class LearningStructureActivity$$ViewBinder<T extends LearningStructureActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups. If a required view is missing, findRequiredView
    // throws and no unbinder is returned; the quoted field name is used in that error.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.vp_structure, "field 'vpStructure'");
    target.vpStructure = finder.castView(view, R.id.vp_structure, "field 'vpStructure'");
    view = finder.findRequiredView(source, R.id.rl_structure, "field 'rlStructure'");
    target.rlStructure = finder.castView(view, R.id.rl_structure, "field 'rlStructure'");
    view = finder.findRequiredView(source, R.id.vp_structure_indicator, "field 'vpStructureIndicator'");
    target.vpStructureIndicator = finder.castView(view, R.id.vp_structure_indicator, "field 'vpStructureIndicator'");
    view = finder.findRequiredView(source, R.id.tv_lefttext, "field 'tvLefttext'");
    target.tvLefttext = finder.castView(view, R.id.tv_lefttext, "field 'tvLefttext'");
    view = finder.findRequiredView(source, R.id.ib_popup, "field 'ibPopup'");
    target.ibPopup = finder.castView(view, R.id.ib_popup, "field 'ibPopup'");
    view = finder.findRequiredView(source, R.id.ib_question, "field 'ibQuestion'");
    target.ibQuestion = finder.castView(view, R.id.ib_question, "field 'ibQuestion'");
    view = finder.findRequiredView(source, R.id.ib_activity, "field 'ibActivity'");
    target.ibActivity = finder.castView(view, R.id.ib_activity, "field 'ibActivity'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LearningStructureActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after clearing, so a second unbind reaches this check instead of clearing
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Kept apart from the final unbind() so subclasses can override it to clear more fields, with
     * the null check and reset still done once.
     */
    protected void unbind(T target) {
      target.vpStructure = null;
      target.rlStructure = null;
      target.vpStructureIndicator = null;
      target.tvLefttext = null;
      target.ibPopup = null;
      target.ibQuestion = null;
      target.ibActivity = null;
    }
  }
}
