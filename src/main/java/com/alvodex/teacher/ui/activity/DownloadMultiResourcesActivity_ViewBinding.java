/*
 * Binds the nine view fields of DownloadMultiResourcesActivity and nulls them on unbind. It uses
 * the same ids as DownloadActivity_ViewBinding but attaches no listeners. It adds tvHeaderLeft
 * from tv_header_left, and tvHeaderTitle is read from tv_header_title. The constructor binds each
 * field or throws on the first missing or mistyped view. unbind clears them and refuses a second
 * call.
 */
package com.alvodex.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import cn.alvodex.teacher.views.ParallaxImageView;
import cn.alvodex.teacher.views.progress.NumberProgressBar;

public class DownloadMultiResourcesActivity_ViewBinding<T extends DownloadMultiResourcesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DownloadMultiResourcesActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Binding runs in field order, and the first failure stops it.
    target.npbDownload = Utils.findRequiredViewAsType(source, R.id.npb_download, "field 'npbDownload'", NumberProgressBar.class);
    target.tvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    // The back button is only assigned here; no click handler is wired to it by this binding.
    target.ivTitleBtnLeft = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ivTitleBtnLeft'", ImageButton.class);
    target.btnHeaderRight = Utils.findRequiredViewAsType(source, R.id.btn_header_right, "field 'btnHeaderRight'", Button.class);
    target.tvDownloadSchma = Utils.findRequiredViewAsType(source, R.id.tv_download_schma, "field 'tvDownloadSchma'", TextView.class);
    target.tvDownloadSpeed = Utils.findRequiredViewAsType(source, R.id.tv_download_speed, "field 'tvDownloadSpeed'", TextView.class);
    // The view under iv_download_image must be a ParallaxImageView, or the cast check throws.
    target.ivDownloadImage = Utils.findRequiredViewAsType(source, R.id.iv_download_image, "field 'ivDownloadImage'", ParallaxImageView.class);
    target.tvDownloadText = Utils.findRequiredViewAsType(source, R.id.tv_download_text, "field 'tvDownloadText'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All nine fields are reset in binding order.
    target.npbDownload = null;
    target.tvHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.ivTitleBtnLeft = null;
    target.btnHeaderRight = null;
    target.tvDownloadSchma = null;
    target.tvDownloadSpeed = null;
    target.ivDownloadImage = null;
    target.tvDownloadText = null;

    // Nulling the target last lets the guard detect an earlier unbind.
    this.target = null;
  }
}
