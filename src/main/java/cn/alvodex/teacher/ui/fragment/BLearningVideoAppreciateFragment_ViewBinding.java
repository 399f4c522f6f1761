/*
 * Connects the video fragment's three view fields to views in an inflated layout. The constructor
 * looks each one up by id and casts it, and unbind sets the same fields to null so that the
 * fragment drops the views.
 */
package cn.alvodex.teacher.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

import com.alvodex.teacher.views.widgets.DragFramLayout;

/**
 * Binds the video box, background and title by id. A missing id or a wrong view type makes the
 * constructor throw.
 */
public class BLearningVideoAppreciateFragment_ViewBinding implements Unbinder {
  private BLearningVideoAppreciateFragment target;

  public BLearningVideoAppreciateFragment_ViewBinding(BLearningVideoAppreciateFragment target, View source) {
    this.target = target;

    // The view under fl_video must be a DragFramLayout; any other type fails the cast check and
    // throws.
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", DragFramLayout.class);
    target.rayBg = Utils.findRequiredViewAsType(source, R.id.ray_bg, "field 'rayBg'", RelativeLayout.class);
    target.tvAppreciateTitle = Utils.findRequiredViewAsType(source, R.id.tv_appreciate_title, "field 'tvAppreciateTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BLearningVideoAppreciateFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flVideo = null;
    target.rayBg = null;
    target.tvAppreciateTitle = null;
  }
}
