/*
 * Presents a single-choice list of study-abroad destinations, built from the children of one
 * layout container. The constructor labels each child from itemsText by position and sets the
 * click handler. onCreate highlights the child whose label matches the original text, defaulting
 * to the first child. A click highlights the tapped child, reports its text to the listener and
 * closes the dialog.
 */
package com.alvodex.teacher.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alvodex.teacher.R;

public class CoursePlanGoAbroadDialog extends Dialog implements DialogInterface, View.OnClickListener {
    private ViewGroup contentView;
    private ItemClickListener liStener;
    /**
     * Indexed by child position, so it needs at least as many entries as ll_content has children.
     */
    private String[] itemsText = {"无", "美国", "英国", "加拿大", "澳大利亚", "其他"};
    private final String originText;

    public CoursePlanGoAbroadDialog(Context context, int themeResId, String text) {
        super(context, themeResId);
        originText = text;
        initView(context);
    }

    private void initView(Context context) {
        setContentView(R.layout.course_go_abroad_dialog);
        contentView = (ViewGroup) findViewById(R.id.ll_content);
        // This runs from the constructor, so the children are labelled before onCreate looks for a
        // match.
        for (int i = 0; i < contentView.getChildCount(); i++) {
            TextView childView = (TextView) contentView.getChildAt(i);
            childView.setText(itemsText[i]);
            childView.setOnClickListener(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The first child ("无") is highlighted unless a later label equals originText.
        resetSelect(contentView.getChildAt(0));
        for (int i = 0; i < contentView.getChildCount(); i++) {
            if (itemsText[i].equals(originText)) {
                resetSelect(contentView.getChildAt(i));
            }
        }
    }

    /**
     * @param context            上下文
     */
    public static synchronized CoursePlanGoAbroadDialog getInstance(Context context, String text) {
        return new CoursePlanGoAbroadDialog(context, R.style.dialog_untran, text);
    }

    /**
     * Unselects every child and then selects the given one, giving exclusive highlighting.
     */
    private void resetSelect(View view) {
        for (int i = 0; i < contentView.getChildCount(); i++) {
            contentView.getChildAt(i).setSelected(false);
        }
        view.setSelected(true);
    }

    public void setOnItemClickListener(ItemClickListener liStener) {
        this.liStener = liStener;
    }

    @Override
    public void onClick(View v) {
        // Finds the tapped child by identity. The dialog is dismissed after the loop whether or
        // not the listener exists.
        for (int i = 0; i < contentView.getChildCount(); i++) {
            View childView = contentView.getChildAt(i);
            if (childView == v) {
                resetSelect(childView);
                if (liStener != null) {
                    liStener.clickItem(((TextView) childView).getText().toString());
                }
            }
        }
        dismiss();
    }

    public interface ItemClickListener {
        void clickItem(String text);
    }
}
