/*
 * Binds the avatar, script and translation views of a right-hand dialogue row to
 * VideoDialogAdapter's ViewHolderRight, and clears them again in unbind.
 */
package cn.alvodex.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class VideoDialogAdapter$ViewHolderRight_ViewBinding implements Unbinder {
  private VideoDialogAdapter.ViewHolderRight target;

  public VideoDialogAdapter$ViewHolderRight_ViewBinding(VideoDialogAdapter.ViewHolderRight target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from the layout
    // or the view has another type.
    target.ivAvatarRight = Utils.findRequiredViewAsType(source, R.id.iv_avatar_right, "field 'ivAvatarRight'", SimpleDraweeView.class);
    target.tvContentRight = Utils.findRequiredViewAsType(source, R.id.tv_content_right, "field 'tvContentRight'", TextView.class);
    target.tvTranslationRight = Utils.findRequiredViewAsType(source, R.id.tv_translation_right, "field 'tvTranslationRight'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoDialogAdapter.ViewHolderRight target = this.target;
    // Because this.target is nulled after the first call, a second unbind finds null here and
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatarRight = null;
    target.tvContentRight = null;
    target.tvTranslationRight = null;
  }
}
