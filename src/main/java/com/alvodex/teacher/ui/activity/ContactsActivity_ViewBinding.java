/*
 * Wires the views of ContactsActivity by id into its fields and clears them again on unbind; each
 * field name passed along appears only in the error text when a view is missing or of the wrong
 * type.
 */
package com.alvodex.teacher.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.alvodex.teacher.views.widgets.SideBar;

public class ContactsActivity_ViewBinding implements Unbinder {
    private ContactsActivity target;

    /**
     * findRequiredViewAsType throws if the layout lacks one of these ids or the view is not of the
     * given class, so the layout must contain all ten views.
     */
    public ContactsActivity_ViewBinding(ContactsActivity target, View source) {
        this.target = target;

        target.ivTitleBtnLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_btn_left, "field 'ivTitleBtnLeft'", ImageButton.class);
        target.tvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
        target.ibtnHeaderRight = Utils.findRequiredViewAsType(source, R.id.ib_header_right, "field 'ibtnHeaderRight'", ImageButton.class);
        target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", EditText.class);
        target.searchClear = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'searchClear'", ImageButton.class);
        target.lvContact = Utils.findRequiredViewAsType(source, R.id.lv_contact, "field 'lvContact'", ListView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sideBar'", SideBar.class);
        target.floatingHeader = Utils.findRequiredViewAsType(source, R.id.floating_header, "field 'floatingHeader'", TextView.class);
        target.srlContact = Utils.findRequiredViewAsType(source, R.id.srl_contact, "field 'srlContact'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ContactsActivity target = this.target;
        // target is nulled before the fields, so a second unbind throws IllegalStateException
        // instead of clearing twice; afterwards every bound field in the activity is null and must
        // not be touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTitleBtnLeft = null;
        target.tvHeaderLeft = null;
        target.tvHeaderTitle = null;
        target.ibtnHeaderRight = null;
        target.query = null;
        target.searchClear = null;
        target.lvContact = null;
        target.sideBar = null;
        target.floatingHeader = null;
        target.srlContact = null;
    }
}
