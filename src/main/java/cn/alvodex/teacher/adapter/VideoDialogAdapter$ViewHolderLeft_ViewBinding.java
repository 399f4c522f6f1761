/*
 * Binds the avatar, script and translation views of a left-hand dialogue row to
 * VideoDialogAdapter's ViewHolderLeft, and clears them again in unbind.
 */
package cn.alvodex.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class VideoDialogAdapter$ViewHolderLeft_ViewBinding implements Unbinder {
  private VideoDialogAdapter.ViewHolderLeft target;

  public VideoDialogAdapter$ViewHolderLeft_ViewBinding(VideoDialogAdapter.ViewHolderLeft target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from the layout
    // or the view has another type.
    target.ivAvatarLeft = Utils.findRequiredViewAsType(source, R.id.iv_avatar_left, "field 'ivAvatarLeft'", SimpleDraweeView.class);
    target.tvContentLeft = Utils.findRequiredViewAsType(source, R.id.tv_content_left, "field 'tvContentLeft'", TextView.class);
    target.tvTranslationLeft = Utils.findRequiredViewAsType(source, R.id.tv_translation_left, "field 'tvTranslationLeft'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoDialogAdapter.ViewHolderLeft target = this.target;
    // Because this.target is nulled after the first call, a second unbind finds null here and
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatarLeft = null;
    target.tvContentLeft = null;
    target.tvTranslationLeft = null;
  }
}
