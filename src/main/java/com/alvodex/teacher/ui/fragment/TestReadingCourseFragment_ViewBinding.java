/*
 * Binds the nine views of a test-reading course fragment to its fields when created, and clears
 * them again on unbind. The constructor looks up every view by resource id in the given root view
 * and stores it in the target fragment, and unbind() sets each of those fields back to null.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

/**
 * Holds the fragment between construction and unbind(); a null target marks the bindings as
 * already cleared.
 */
public class TestReadingCourseFragment_ViewBinding<T extends TestReadingCourseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TestReadingCourseFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without this id or with a view of another type makes
    // construction throw instead of leaving the field null.
    target.tvReadingTag = Utils.findRequiredViewAsType(source, R.id.tv_reading_tag, "field 'tvReadingTag'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.scrollviewContent = Utils.findRequiredViewAsType(source, R.id.scrollview_content, "field 'scrollviewContent'", ScrollView.class);
    target.rlReading = Utils.findRequiredViewAsType(source, R.id.rl_reading, "field 'rlReading'", RelativeLayout.class);
    target.lvQuestion = Utils.findRequiredViewAsType(source, R.id.lv_question, "field 'lvQuestion'", ListView.class);
    target.rlQuestion = Utils.findRequiredViewAsType(source, R.id.rl_question, "field 'rlQuestion'", RelativeLayout.class);
    target.rayRoot = Utils.findRequiredViewAsType(source, R.id.ray_root, "field 'rayRoot'", RelativeLayout.class);
    target.ibPopup = Utils.findRequiredViewAsType(source, R.id.ib_popup, "field 'ibPopup'", ImageButton.class);
    target.ibQuestion = Utils.findRequiredViewAsType(source, R.id.ib_question, "field 'ibQuestion'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind() fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvReadingTag = null;
    target.tvContent = null;
    target.scrollviewContent = null;
    target.rlReading = null;
    target.lvQuestion = null;
    target.rlQuestion = null;
    target.rayRoot = null;
    target.ibPopup = null;
    target.ibQuestion = null;

    // Dropping the reference lets the fragment be collected and arms the double-unbind check
    // above.
    this.target = null;
  }
}
