/*
 * Assigns the header title, back button and WebView container of
 * HomeworkSettingIntroductionActivity from its inflated view, and nulls them again in unbind.
 */
package com.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class HomeworkSettingIntroductionActivity_ViewBinding implements Unbinder {
  private HomeworkSettingIntroductionActivity target;

  public HomeworkSettingIntroductionActivity_ViewBinding(HomeworkSettingIntroductionActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or has another
    // view type.
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
    target.flWebView = Utils.findRequiredViewAsType(source, R.id.fl_web_view, "field 'flWebView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeworkSettingIntroductionActivity target = this.target;
    // Target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.ibHeaderBack = null;
    target.flWebView = null;
  }
}
