/*
 * Binds the eight view fields of DownloadActivity and also routes clicks on the header back button
 * to the activity's onViewClick. That button's view is kept in ibHeaderBackView so unbind can
 * detach the listener as well as null the fields. The title field tvHeaderTitle is bound from the
 * tv_header_left id. The progress bar and image use project view classes, so the layout must
 * declare those exact types.
 */
package com.alvodex.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import cn.alvodex.teacher.views.ParallaxImageView;
import cn.alvodex.teacher.views.progress.NumberProgressBar;

public class DownloadActivity_ViewBinding<T extends DownloadActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; null after unbind.
   */
  private View ibHeaderBackView;

  @UiThread
  public DownloadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.npbDownload = Utils.findRequiredViewAsType(source, R.id.npb_download, "field 'npbDownload'", NumberProgressBar.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_left, "field 'tvHeaderTitle'", TextView.class);
    View view;
    // The raw view is fetched first and cast separately because the uncast view is also needed for
    // the listener. The error text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.ib_header_back, "field 'ivTitleBtnLeft' and method 'onViewClick'");
    target.ivTitleBtnLeft = Utils.castView(view, R.id.ib_header_back, "field 'ivTitleBtnLeft'", ImageButton.class);
    ibHeaderBackView = view;
    // A DebouncingOnClickListener ignores clicks that arrive before it re-enables on the main
    // thread, so a fast double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClick can tell which view was tapped.
        target.onViewClick(p0);
      }
    });
    target.btnHeaderRight = Utils.findRequiredViewAsType(source, R.id.btn_header_right, "field 'btnHeaderRight'", Button.class);
    target.tvDownloadSchma = Utils.findRequiredViewAsType(source, R.id.tv_download_schma, "field 'tvDownloadSchma'", TextView.class);
    target.tvDownloadSpeed = Utils.findRequiredViewAsType(source, R.id.tv_download_speed, "field 'tvDownloadSpeed'", TextView.class);
    target.ivDownloadImage = Utils.findRequiredViewAsType(source, R.id.iv_download_image, "field 'ivDownloadImage'", ParallaxImageView.class);
    target.tvDownloadText = Utils.findRequiredViewAsType(source, R.id.tv_download_text, "field 'tvDownloadText'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, so the listener removal below runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.npbDownload = null;
    target.tvHeaderTitle = null;
    target.ivTitleBtnLeft = null;
    target.btnHeaderRight = null;
    target.tvDownloadSchma = null;
    target.tvDownloadSpeed = null;
    target.ivDownloadImage = null;
    target.tvDownloadText = null;

    // Removing the listener drops its captured reference to the activity. This must happen before
    // ibHeaderBackView is nulled.
    ibHeaderBackView.setOnClickListener(null);
    ibHeaderBackView = null;

    this.target = null;
  }
}
