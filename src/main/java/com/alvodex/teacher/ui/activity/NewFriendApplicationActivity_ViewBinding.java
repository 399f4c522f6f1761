/*
 * ButterKnife binding for NewFriendApplicationActivity: the constructor looks up each @BindView id
 * in the given view and stores it in the matching field, and unbind nulls those fields again.
 * unbind may run only once per binding, since it clears target first and throws if target is
 * already null.
 */
package com.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class NewFriendApplicationActivity_ViewBinding implements Unbinder {
    private NewFriendApplicationActivity target;

    public NewFriendApplicationActivity_ViewBinding(NewFriendApplicationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the
        // id is absent from source or the view has another type.
        target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_left, "field 'tvHeaderTitle'", TextView.class);
        target.btnHeaderRight = Utils.findRequiredViewAsType(source, R.id.btn_header_right, "field 'btnHeaderRight'", Button.class);
        target.ibHeaderRight = Utils.findRequiredViewAsType(source, R.id.ib_header_right, "field 'ibHeaderRight'", ImageButton.class);
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
        target.lvNewApplication = Utils.findRequiredViewAsType(source, R.id.lv_new_application, "field 'lvNewApplication'", ListView.class);
        target.ivNoNewApplication = Utils.findRequiredViewAsType(source, R.id.iv_new_application, "field 'ivNoNewApplication'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        NewFriendApplicationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the inflated layout be released while the activity
        // object lives on.
        target.ibHeaderBack = null;
        target.tvHeaderTitle = null;
        target.btnHeaderRight = null;
        target.ibHeaderRight = null;
        target.rlHeader = null;
        target.lvNewApplication = null;
        target.ivNoNewApplication = null;
    }
}
