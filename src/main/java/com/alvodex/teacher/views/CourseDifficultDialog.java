/*
 * Shows a three-choice dialog for rating course difficulty: lower, suitable or higher. On opening,
 * it highlights the option whose label equals the source string. On a tap, it highlights that
 * option, passes the option's text and a weight of -1, 0 or 1 to an optional listener, and closes.
 * The layout is set in the constructor, but the option views are looked up in onCreate, so
 * highlightSelected works only after the dialog has been created.
 */
package com.alvodex.teacher.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alvodex.teacher.R;

public class CourseDifficultDialog extends Dialog implements View.OnClickListener {

    private TextView riseView;

    private TextView maintainView;

    private TextView reduceView;

    /**
     * The order matches the items array in onCreate: index 0 is reduce, 1 is maintain and 2 is
     * rise. Matching uses exact equals, so a source string must include the middle label's
     * trailing spaces to match it.
     */
    private final String[] difficultyLabels = {"难度需降低", "难度合适  ", "难度需升高"};

    private final String source;

    public CourseDifficultDialog(Context context, int theme, String source) {
        super(context, theme);
        this.source = source;
        initLayout(context);
    }

    private void initLayout(Context context) {
        this.setContentView(R.layout.course_difficult_dialog);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 19 on, the dialog window gets a translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        reduceView = (TextView) this.findViewById(R.id.tv_reduce_difficult);
        maintainView = (TextView) this.findViewById(R.id.tv_maintain_difficult);
        riseView = (TextView) this.findViewById(R.id.tv_rise_difficult);
        reduceView.setOnClickListener(this);
        maintainView.setOnClickListener(this);
        riseView.setOnClickListener(this);
        // Maintain is the default selection. The loop below overrides it on a match, and because
        // highlightSelected clears all three views first, only one stays selected. For example, a
        // source equal to difficultyLabels[2] selects riseView, while a null or unmatched source
        // leaves maintain selected.
        highlightSelected(maintainView);
        TextView[] items = new TextView[] {reduceView, maintainView, riseView};
        for (int i = 0; i < difficultyLabels.length; i++) {
            if (difficultyLabels[i].equals(source)) {
                highlightSelected(items[i]);
            }
        }

    }

    /**
     * Builds the dialog with the dialog_untran theme.
     */
    public static synchronized CourseDifficultDialog newInstance(Context context, String source) {
        CourseDifficultDialog dialog = new CourseDifficultDialog(context,
                R.style.dialog_untran, source);
        return dialog;
    }

    private DifficultyListener listener;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The weight stays 0 for maintain and for any other id.
        int weight = 0;
        switch (id) {
            case R.id.tv_reduce_difficult:
                highlightSelected(reduceView);
                weight = -1;
                break;
            case R.id.tv_maintain_difficult:
                highlightSelected(maintainView);
                break;
            case R.id.tv_rise_difficult:
                highlightSelected(riseView);
                weight = 1;
                break;
        }
        if (listener != null) {
            // The reported title is the tapped view's displayed text from the layout, not an entry
            // of difficultyLabels. With no listener set, the tap only highlights the option and
            // dismisses.
            listener.clickItem(((TextView) v).getText().toString(), weight);
        }
        dismiss();
    }

    /**
     * All three views are cleared before the target is set, so exactly one option is selected at a
     * time.
     */
    private void highlightSelected(View target) {
        reduceView.setSelected(false);
        maintainView.setSelected(false);
        riseView.setSelected(false);
        target.setSelected(true);
    }

    public void setListener(DifficultyListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the chosen option's text and its weight: -1 to lower, 0 to keep, 1 to raise.
     */
    public interface DifficultyListener {
        void clickItem(String title, int value);
    }
}
