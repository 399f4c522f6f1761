/*
 * Shows a modal list of country choices built from the TextView children of one container, each
 * showing a localized Chinese name with the matching English name kept as its tag. onCreate marks
 * the first row, then any row whose Chinese name equals the preselected string. A tap marks the
 * tapped row, reports both names to the optional ItemClickListener and dismisses the dialog.
 */
package com.alvodex.teacher.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.alvodex.teacher.R;

public class CountryPickerDialog extends Dialog implements DialogInterface, View.OnClickListener {

    /**
     * Chinese name to preselect, compared with equals in onCreate, so null or an unknown name
     * leaves the first row selected.
     */
    private final String selected;
    private ViewGroup container;
    private ItemClickListener itemClickListener;
    private String[] chineseNames;
    private String[] englishNames;

    public CountryPickerDialog(Context context, int theme, String selected) {
        super(context, theme);
        this.selected = selected;
        initViews(context);
    }

    private void initViews(Context context) {
        setContentView(R.layout.course_go_abroad_dialog);
        container = (ViewGroup) findViewById(R.id.ll_content);
        chineseNames = new String[]{
                context.getString(R.string.none_chn),
                context.getString(R.string.usa_chn),
                context.getString(R.string.uk_chn),
                context.getString(R.string.canada_chn),
                context.getString(R.string.australia_chn),
                context.getString(R.string.other_chn)};
        englishNames = new String[]{
                context.getString(R.string.none),
                context.getString(R.string.usa),
                context.getString(R.string.uk),
                context.getString(R.string.canada),
                context.getString(R.string.australia),
                context.getString(R.string.other)};

        // Index i pairs the container's i-th child with the i-th array entry, so the layout must
        // hold at most six children and each must be a TextView, or the array index or the cast
        // fails.
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView textView = (TextView) container.getChildAt(i);
            textView.setText(chineseNames[i]);
            textView.setTag(englishNames[i]);
            textView.setOnClickListener(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Selecting the first row before looking for a match means some row is always selected,
        // even when nothing matches.
        selectView(container.getChildAt(0));

        for (int i = 0; i < container.getChildCount(); i++) {
            if (chineseNames[i].equals(selected)) {
                selectView(container.getChildAt(i));
            }
        }
    }


    public synchronized static CountryPickerDialog create(Context context, String selected) {
        return new CountryPickerDialog(context, R.style.dialog_untran, selected);
    }

    /**
     * Clears every child first so at most one row is selected at a time.
     */
    private void selectView(View v) {
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setSelected(false);
        }
        v.setSelected(true);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        // The identity scan reports only a view that belongs to the container, and the dialog
        // closes whether or not a match was found.
        for (int i = 0; i < container.getChildCount(); i++) {
            View v1 = container.getChildAt(i);
            if (v1 == v) {
                selectView(v1);
                if (itemClickListener != null) {
                    itemClickListener.clickItem(((TextView) v1).getText().toString(), (String) v1.getTag());
                }
            }
        }
        dismiss();
    }

    public interface  ItemClickListener {

        void clickItem(String chineseName, String englishName);
    }
}
