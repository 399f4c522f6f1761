/*
 * Fills the avatar viewer's two view fields by id in the constructor and clears them again on
 * unbind.
 */
package com.alvodex.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

import uk.co.senab.photoview.PhotoView;

public class PersonInfoAvatarActivity_ViewBinding<T extends PersonInfoAvatarActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PersonInfoAvatarActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another class.
    target.ivPhotoView = Utils.findRequiredViewAsType(source, R.id.iv_photo_view, "field 'ivPhotoView'", PhotoView.class);
    target.ibAvatarReturn = Utils.findRequiredViewAsType(source, R.id.ib_avatar_return, "field 'ibAvatarReturn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivPhotoView = null;
    target.ibAvatarReturn = null;

    this.target = null;
  }
}
