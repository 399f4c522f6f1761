/*
 * Connects the nine view fields of a BBookCatalogActivity to the views of an inflated layout and
 * later releases them. The constructor looks each view up by id and casts it to the field's type,
 * with the quoted field name used in the error raised when a view is missing or of the wrong type;
 * unbind clears those fields again.
 */
package cn.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

public class BBookCatalogActivity_ViewBinding implements Unbinder {
    private BBookCatalogActivity target;

    /**
     * Every lookup is required, so the activity can't be bound to a layout lacking any of these
     * ids.
     */
    public BBookCatalogActivity_ViewBinding(BBookCatalogActivity target, View source) {
        this.target = target;
        target.ivTitleBtnLeft = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ivTitleBtnLeft'", ImageButton.class);
        target.tvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
        target.btnHeaderRight = Utils.findRequiredViewAsType(source, R.id.btn_header_right, "field 'btnHeaderRight'", Button.class);
        target.lvBookCatalog = Utils.findRequiredViewAsType(source, R.id.lv_book_catalog, "field 'lvBookCatalog'", ListView.class);
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.tvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'tvHeaderRight'", TextView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    }

    /**
     * The target is dropped before the fields are cleared, so a second unbind call finds null and
     * throws instead of clearing twice.
     */
    @Override
    public void unbind() {
        BBookCatalogActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTitleBtnLeft = null;
        target.tvHeaderLeft = null;
        target.btnHeaderRight = null;
        target.lvBookCatalog = null;
        target.tvHeaderTitle = null;
        target.tvNoData = null;
        target.tvHeaderRight = null;
        target.llNoData = null;
        target.tvRefresh = null;
    }

}
