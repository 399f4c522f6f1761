/*
 * Looks up the RadioGroup of CIndexFragment in the inflated view and stores it in the fragment's
 * field. unbind() later nulls that field and the held target, so the fragment keeps no view once
 * its view is gone.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvodex.teacher.R;

/**
 * Binds the page switcher of CIndexFragment, with no listeners. The id must be in the layout as a
 * RadioGroup, or construction throws.
 */
public class CIndexFragment_ViewBinding<T extends CIndexFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CIndexFragment_ViewBinding(final T target, View source) {
    this.target = target;
    target.rgCIndex = Utils.findRequiredViewAsType(source, R.id.rg_c_index, "field 'rgCIndex'", RadioGroup.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rgCIndex = null;

    // Clearing target last is what makes a second unbind() throw above.
    this.target = null;
  }
}
