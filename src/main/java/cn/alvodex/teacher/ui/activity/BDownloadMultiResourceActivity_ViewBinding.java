/*
 * Fills the activity's six annotated view fields by id when constructed, and sets them back to
 * null on unbind. A second unbind call throws an IllegalStateException.
 */
package cn.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.views.ParallaxImageView;
import cn.alvodex.teacher.views.progress.NumberProgressBar;

public class BDownloadMultiResourceActivity_ViewBinding implements Unbinder {
  private BDownloadMultiResourceActivity target;

  public BDownloadMultiResourceActivity_ViewBinding(BDownloadMultiResourceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with that id is missing or has the wrong type.
    target.npbDownload = Utils.findRequiredViewAsType(source, R.id.npb_download, "field 'npbDownload'", NumberProgressBar.class);
    target.ivTitleBtnLeft = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ivTitleBtnLeft'", ImageButton.class);
    target.tvDownloadSchma = Utils.findRequiredViewAsType(source, R.id.tv_download_schma, "field 'tvDownloadSchma'", TextView.class);
    target.tvDownloadSpeed = Utils.findRequiredViewAsType(source, R.id.tv_download_speed, "field 'tvDownloadSpeed'", TextView.class);
    target.ivDownloadImage = Utils.findRequiredViewAsType(source, R.id.iv_download_image, "field 'ivDownloadImage'", ParallaxImageView.class);
    target.tvDownloadText = Utils.findRequiredViewAsType(source, R.id.tv_download_text, "field 'tvDownloadText'", TextView.class);
  }

  @Override
  public void unbind() {
    BDownloadMultiResourceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call throw.
    this.target = null;

    target.npbDownload = null;
    target.ivTitleBtnLeft = null;
    target.tvDownloadSchma = null;
    target.tvDownloadSpeed = null;
    target.ivDownloadImage = null;
    target.tvDownloadText = null;
  }
}
