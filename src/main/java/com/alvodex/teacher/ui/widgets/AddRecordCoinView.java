/*
 * showRecordCoin fills in the label, puts the view back at its own place fully opaque, and runs
 * one property animation that lifts and fades it, ending with the view gone again.
 */
package com.alvodex.teacher.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * 获得金币的动画: after a read is scored, "score分 +coins" rises from where the view sits and fades
 * out. The view stays hidden between two animations; a new one restarts from the bottom.
 */
public class AddRecordCoinView extends TextView {
    private static final long DURATION_MS = 1500;

    public AddRecordCoinView(Context context) {
        this(context, null);
    }

    public AddRecordCoinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.rgb(255, 193, 7));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        setVisibility(View.GONE);
    }

    /**
     * @param coins      the coins got for the read
     * @param creditInit the score the read got
     */
    public void showRecordCoin(long coins, long creditInit) {
        // Cancelling stops a running animation before its end action can hide the view that is
        // about to be shown again.
        animate().cancel();
        setText(creditInit + "分 +" + coins);
        setTranslationY(0);
        setAlpha(1f);
        setVisibility(View.VISIBLE);
        // This is 60 dp in pixels for this screen, e.g. 180 px at density 3, so the rise looks the
        // same size everywhere.
        float rise = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        animate().translationY(-rise).alpha(0f).setDuration(DURATION_MS)
                .withEndAction(() -> setVisibility(View.GONE))
                .start();
    }
}
