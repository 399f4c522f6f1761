/*
 * Connects a SelectOneDayTimeAdapter.SelectTimeHolder to the checkbox, start-time label and row
 * layout in its view, and later disconnects them; unbind may run only once.
 */
package cn.alvodex.teacher.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

public class SelectOneDayTimeAdapter$SelectTimeHolder_ViewBinding implements Unbinder {
    private SelectOneDayTimeAdapter.SelectTimeHolder holder;

    /**
     * Each lookup throws an exception naming the field if the id is missing or the view has
     * another type.
     */
    public SelectOneDayTimeAdapter$SelectTimeHolder_ViewBinding(SelectOneDayTimeAdapter.SelectTimeHolder holder, View source) {
        this.holder = holder;
        holder.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_class_time, "field 'checkBox'", CheckBox.class);
        holder.tvLeesonTime = Utils.findRequiredViewAsType(source, R.id.tv_show_time, "field 'tvLeesonTime'", TextView.class);
        holder.llCheckboxItem = Utils.findRequiredViewAsType(source, R.id.ll_checkbox_item, "field 'llCheckboxItem'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SelectOneDayTimeAdapter.SelectTimeHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the reference marks the binding as released, so a repeated unbind throws above.
        this.holder = null;
        holder.checkBox = null;
        holder.tvLeesonTime = null;
        holder.llCheckboxItem = null;
    }
}
