/*
 * Binds the image, the title text and the RelativeLayout root of LearningEtymaCourseFragment into
 * its fields when constructed. unbind() nulls them together with the held fragment and may run
 * only once.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvodex.teacher.R;

/**
 * Binds the 3 view fields of LearningEtymaCourseFragment, with no listeners. Every id must be in
 * the layout with the given type, or construction throws.
 */
public class LearningEtymaCourseFragment_ViewBinding<T extends LearningEtymaCourseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LearningEtymaCourseFragment_ViewBinding(final T target, View source) {
    this.target = target;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // llRoot is bound here as a RelativeLayout, while the other course fragments bind their
    // ll_root as a LinearLayout, so the view in this fragment's layout must be of this type.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImage = null;
    target.tvTitle = null;
    target.llRoot = null;

    this.target = null;
  }
}
