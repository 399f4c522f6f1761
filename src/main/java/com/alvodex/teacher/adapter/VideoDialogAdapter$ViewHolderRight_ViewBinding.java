/*
 * Binds the avatar, script text and translation text of a right-side dialog row: the constructor
 * finds each required id in the row view and casts it, and unbind nulls the three fields. unbind
 * works only once; a second call throws because target was cleared.
 */
package com.alvodex.teacher.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class VideoDialogAdapter$ViewHolderRight_ViewBinding<T extends VideoDialogAdapter.ViewHolderRight> implements Unbinder {
  protected T target;

  @UiThread
  public VideoDialogAdapter$ViewHolderRight_ViewBinding(T target, View source) {
    this.target = target;

    target.ivAvatarRight = Utils.findRequiredViewAsType(source, R.id.iv_avatar_right, "field 'ivAvatarRight'", SimpleDraweeView.class);
    target.tvContentRight = Utils.findRequiredViewAsType(source, R.id.tv_content_right, "field 'tvContentRight'", TextView.class);
    target.tvTranslationRight = Utils.findRequiredViewAsType(source, R.id.tv_translation_right, "field 'tvTranslationRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind after target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatarRight = null;
    target.tvContentRight = null;
    target.tvTranslationRight = null;

    this.target = null;
  }
}
