/*
 * Lets the user pick one of three course difficulty levels. onCreate highlights the option whose
 * label exactly matches the given text, falling back to the middle option. A click highlights that
 * option, reports its text and a level of -1, 0 or 1 to the listener, and closes the dialog.
 */
package com.alvodex.teacher.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alvodex.teacher.R;

/**
 * 课程难度选择
 */

public class CourseDifficultyDialog extends Dialog implements View.OnClickListener {
    private TextView tvReductDifficult;
    private TextView tvMaintainDifficult;
    private TextView tvRiseDifficult;
    /**
     * Order matches the views array in onCreate (reduce, maintain, rise). The middle label has
     * trailing spaces, so originText must include them to match.
     */
    private final String[] itemsText = {"难度需降低", "难度合适  ", "难度需升高"};
    private ItemClickListener liStener;
    private final String originText;

    public CourseDifficultyDialog(Context context, int themeResId, String text) {
        super(context, themeResId);
        originText = text;
        initView(context);
    }

    private void initView(Context context) {
        setContentView(R.layout.course_difficult_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        tvReductDifficult = (TextView) findViewById(R.id.tv_reduce_difficult);
        tvMaintainDifficult = (TextView) findViewById(R.id.tv_maintain_difficult);
        tvRiseDifficult = (TextView) findViewById(R.id.tv_rise_difficult);

        tvReductDifficult.setOnClickListener(this);
        tvMaintainDifficult.setOnClickListener(this);
        tvRiseDifficult.setOnClickListener(this);
        // The default highlight comes first, so an unmatched or null originText still leaves one
        // option selected.
        resetSelect(tvMaintainDifficult);

        // Parallel to itemsText: index i of views pairs with label i of itemsText.
        View[] views = {tvReductDifficult, tvMaintainDifficult, tvRiseDifficult};
        for (int i = 0; i < itemsText.length; i++) {
            if (itemsText[i].equals(originText)) {
                resetSelect(views[i]);
            }
        }
    }

    /**
     * @param context            上下文
     */
    public static synchronized CourseDifficultyDialog getInstance(Context context, String text) {
        return new CourseDifficultyDialog(context, R.style.dialog_untran, text);
    }

    @Override
    public void onClick(View view) {
        // Difficulty change as a signed step: -1 lower, 0 keep, 1 higher.
        int selectItem = 0;
        switch (view.getId()) {
            case R.id.tv_reduce_difficult:
                resetSelect(tvReductDifficult);
                selectItem = -1;
                break;
            case R.id.tv_maintain_difficult:
                resetSelect(tvMaintainDifficult);
                selectItem = 0;
                break;
            case R.id.tv_rise_difficult:
                resetSelect(tvRiseDifficult);
                selectItem = 1;
                break;
        }
        if (liStener != null) {
            // The text sent is the clicked view's on-screen text from the layout, not the
            // itemsText entry.
            liStener.clickItem(((TextView) view).getText().toString(), selectItem);
        }
        dismiss();
    }

    /**
     * Clears all three options and then selects one, so at most one stays highlighted.
     */
    private void resetSelect(View view) {
        tvReductDifficult.setSelected(false);
        tvMaintainDifficult.setSelected(false);
        tvRiseDifficult.setSelected(false);
        view.setSelected(true);
    }

    public void setOnItemClickListener(ItemClickListener liStener) {
        this.liStener = liStener;
    }

    public interface ItemClickListener {
        void clickItem(String text, int selectItem);
    }
}
