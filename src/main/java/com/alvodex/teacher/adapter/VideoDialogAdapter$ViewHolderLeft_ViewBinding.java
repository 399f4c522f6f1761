/*
 * Binds the avatar, script text and translation text of a left-side dialog row: the constructor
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

public class VideoDialogAdapter$ViewHolderLeft_ViewBinding<T extends VideoDialogAdapter.ViewHolderLeft> implements Unbinder {
  protected T target;

  @UiThread
  public VideoDialogAdapter$ViewHolderLeft_ViewBinding(T target, View source) {
    this.target = target;

    target.ivAvatarLeft = Utils.findRequiredViewAsType(source, R.id.iv_avatar_left, "field 'ivAvatarLeft'", SimpleDraweeView.class);
    target.tvContentLeft = Utils.findRequiredViewAsType(source, R.id.tv_content_left, "field 'tvContentLeft'", TextView.class);
    target.tvTranslationLeft = Utils.findRequiredViewAsType(source, R.id.tv_translation_left, "field 'tvTranslationLeft'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind after target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatarLeft = null;
    target.tvContentLeft = null;
    target.tvTranslationLeft = null;

    this.target = null;
  }
}
