/*
 * Binds six views of a TestClozeCourseFragment. The constructor looks each one up by id inside a
 * source view and stores it in the matching field of the target. unbind later nulls those fields
 * and drops the target. It may run only once: a second call finds target cleared and throws.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.alvodex.teacher.views.viewpager.CirclePageIndicator;

public class TestClozeCourseFragment_ViewBinding<T extends TestClozeCourseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TestClozeCourseFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent from
    // source or the view is not of the given class, so the layout must contain all six ids.
    target.viewpagerQuestion = Utils.findRequiredViewAsType(source, R.id.viewpager_question, "field 'viewpagerQuestion'", ViewPager.class);
    target.tvClozeTag = Utils.findRequiredViewAsType(source, R.id.tv_cloze_tag, "field 'tvClozeTag'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.scrollviewContent = Utils.findRequiredViewAsType(source, R.id.scrollview_content, "field 'scrollviewContent'", ScrollView.class);
    target.rayRoot = Utils.findRequiredViewAsType(source, R.id.ray_root, "field 'rayRoot'", RelativeLayout.class);
    target.viewpagerindicator = Utils.findRequiredViewAsType(source, R.id.viewpagerindicator, "field 'viewpagerindicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpagerQuestion = null;
    target.tvClozeTag = null;
    target.tvContent = null;
    target.scrollviewContent = null;
    target.rayRoot = null;
    target.viewpagerindicator = null;

    // Clearing target here is what makes a repeated unbind hit the IllegalStateException above.
    this.target = null;
  }
}
