/*
 * Looks up the full-screen image view, local progress bar and return button in the inflated layout
 * and assigns them to the activity's fields; unbind nulls them and drops the target.
 */
package com.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

import uk.co.senab.photoview.PhotoView;

public class ShowBigImageActivity_ViewBinding implements Unbinder {
  private ShowBigImageActivity target;

  public ShowBigImageActivity_ViewBinding(ShowBigImageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", PhotoView.class);
    target.pbLoadLocal = Utils.findRequiredViewAsType(source, R.id.pb_load_local, "field 'pbLoadLocal'", ProgressBar.class);
    target.ibShowBigReturn = Utils.findRequiredViewAsType(source, R.id.ib_show_big_return, "field 'ibShowBigReturn'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ShowBigImageActivity target = this.target;
    // Unbinding twice throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.pbLoadLocal = null;
    target.ibShowBigReturn = null;
  }
}
