/*
 * Wires the download screen's views and back-button click into a BDownloadActivity, and removes
 * them again. The constructor finds each view by id in the source layout and stores it in its
 * field, and it throws if any view is missing or has the wrong type. It also routes back-button
 * clicks to onViewClick. unbind nulls those fields, detaches the click listener, and may run only
 * once.
 */
package cn.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.alvodex.teacher.ResourceIds;
import cn.alvodex.teacher.views.ParallaxImageView;
import cn.alvodex.teacher.views.progress.NumberProgressBar;

public class BDownloadActivity_ViewBinding implements Unbinder {
  private BDownloadActivity target;

  /**
   * The back button is kept here so that unbind can detach its listener after the activity's
   * fields are cleared.
   */
  private View backButtonView;

  public BDownloadActivity_ViewBinding(final BDownloadActivity target, View source) {
    this.target = target;

    View view;
    target.npbDownload = Utils.findRequiredViewAsType(source, ResourceIds.Id.npb_download, "field 'npbDownload'", NumberProgressBar.class);
    // The error text names both the field and the click method, since a missing back button would
    // break both.
    view = Utils.findRequiredView(source, ResourceIds.Id.ib_header_back, "field 'ivTitleBtnLeft' and method 'onViewClick'");
    target.ivTitleBtnLeft = Utils.castView(view, ResourceIds.Id.ib_header_back, "field 'ivTitleBtnLeft'", ImageButton.class);
    backButtonView = view;
    // ButterKnife's debouncing listener drops a rapid repeated click, so one tap opens the cancel
    // dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.btnHeaderRight = Utils.findRequiredViewAsType(source, ResourceIds.Id.btn_header_right, "field 'btnHeaderRight'", Button.class);
    target.tvDownloadSchma = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_download_schma, "field 'tvDownloadSchma'", TextView.class);
    target.tvDownloadSpeed = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_download_speed, "field 'tvDownloadSpeed'", TextView.class);
    target.ivDownloadImage = Utils.findRequiredViewAsType(source, ResourceIds.Id.iv_download_image, "field 'ivDownloadImage'", ParallaxImageView.class);
    target.tvDownloadText = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_download_text, "field 'tvDownloadText'", TextView.class);
  }

  @Override
  public void unbind() {
    BDownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws instead of touching the fields again.
    this.target = null;

    target.npbDownload = null;
    target.ivTitleBtnLeft = null;
    target.btnHeaderRight = null;
    target.tvDownloadSchma = null;
    target.tvDownloadSpeed = null;
    target.ivDownloadImage = null;
    target.tvDownloadText = null;

    // Removing the listener drops the anonymous listener, which holds a reference to the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
