/*
 * Binds the seven view fields of a BBookShelfActivity to views found by id in the given layout,
 * and clears them again on unbind.
 */
package cn.alvodex.teacher.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

public class BBookShelfActivity_ViewBinding implements Unbinder {
    private BBookShelfActivity target;

    /**
     * Each lookup is required: a missing id or a view of another type raises an error that names
     * the field, such as 'gvBookshelf'.
     */
    public BBookShelfActivity_ViewBinding(BBookShelfActivity target, View source) {
        this.target = target;
        // The vertical recycler view is stored in the field named gvBookshelf.
        target.gvBookshelf = Utils.findRequiredViewAsType(source, R.id.rv_bookshelf_vertical, "field 'gvBookshelf'", RecyclerView.class);
        target.srlBookSelf = Utils.findRequiredViewAsType(source, R.id.srl_book_self, "field 'srlBookSelf'", SwipeRefreshLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
        target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
    }

    /**
     * Clearing target first makes the binding single-use; a second unbind throws
     * IllegalStateException rather than nulling the fields again.
     */
    @Override
    public void unbind() {
        BBookShelfActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gvBookshelf = null;
        target.srlBookSelf = null;
        target.tvNoData = null;
        target.tvRefresh = null;
        target.llNoData = null;
        target.tvHeaderTitle = null;
        target.ibHeaderBack = null;
    }

}
