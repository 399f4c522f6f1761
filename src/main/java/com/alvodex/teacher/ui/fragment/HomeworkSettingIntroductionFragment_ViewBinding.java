/*
 * Binds the single flWebView field of HomeworkSettingIntroductionFragment from the inflated view
 * and throws if the id is missing or is not a FrameLayout. unbind sets the field to null and
 * throws if called twice, and the fragment's onDestroy null-checks flWebView for this reason.
 */
package com.alvodex.teacher.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class HomeworkSettingIntroductionFragment_ViewBinding implements Unbinder {
    private HomeworkSettingIntroductionFragment target;

    public HomeworkSettingIntroductionFragment_ViewBinding(HomeworkSettingIntroductionFragment target, View source) {
        this.target = target;

        target.flWebView = Utils.findRequiredViewAsType(source, R.id.fl_web_view, "field 'flWebView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        HomeworkSettingIntroductionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flWebView = null;
    }
}
