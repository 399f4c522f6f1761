/*
 * Builds a full-width popup that lists the given classes vertically through SelectClassAdapter,
 * with a density-scaled divider decoration between rows, and routes taps on the exit row to the
 * caller's listener. The title and subtitle views are kept as fields so callers can change their
 * text after construction.
 */
package com.alvodex.teacher.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.alvodex.teacher.model.ClassItem;
import cn.selvonia.commons.tools.DensityU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.adapter.SelectClassAdapter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class SelectClassPopup extends PopupWindow {
    private List<ClassItem> classes;
    TextView title;
    TextView subTitle;

    public SelectClassPopup(Activity context, View.OnClickListener listener, List<ClassItem> classItemList) {
        super(context);
        initClasses();
        initView(context, listener, classItemList);
    }

    private Boolean enabled = true;

    private void initClasses() {
        classes = new ArrayList<>();
    }

    private void initView(Context context, View.OnClickListener listener, List<ClassItem> classList) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's layout params from the XML are dropped, and
        // the popup's own width and height set below take their place.
        View contentView = inflater.inflate(R.layout.pop_select_class, null);

        EasyRecyclerView erv_class = (EasyRecyclerView) contentView.findViewById(R.id.erv_class);
        title = (TextView) contentView.findViewById(R.id.tv_title);
        subTitle = (TextView) contentView.findViewById(R.id.tv_sub_title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        erv_class.setLayoutManager(layoutManager);
        // The second argument is 8dp converted to pixels for the current screen density, so the
        // spacing looks the same on every screen.
        erv_class.addItemDecoration(new DividerDecoration(0, DensityU.dip2px(context, 8), 0, 0));
        SelectClassAdapter adapter = new SelectClassAdapter(context);
        erv_class.setAdapter(adapter);
        // Items are appended after the adapter is attached, in the order of the caller's list.
        adapter.addAll(classList);
        ((LinearLayout) contentView.findViewById(R.id.ll_exit)).setOnClickListener(listener);

        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focusable so the popup takes input focus, drawn over an opaque white background.
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xffffffff));
    }

    public void setTitle(String titleString) {
        // The guard skips the update when the title view was not found in the inflated layout.
        if (title != null){
            title.setText(titleString);
        }
    }

    public void setSubTitle(String subTitleString) {
        if (subTitle != null){
            // Setting any subtitle also makes the view visible, and nothing in this class hides it
            // again.
            subTitle.setText(subTitleString);
            subTitle.setVisibility(View.VISIBLE);
        }
    }
}
