/*
 * Each onDraw paints the current wave and also schedules the next frame, so the animation is a
 * chain of delayed redraws with phase advancing between them.
 */
package com.alvodex.teacher.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录音声纹: a moving sine wave, shown while the user records (the screens show and hide it). It
 * animates only while it is visible.
 */
public class VoiceLineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float phase;

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        float mid = getHeight() / 2f;
        float amplitude = getHeight() / 3f;
        path.reset();
        // One point every 4 px. Math.max(1, ...) keeps the divisions defined at width 0.
        for (int x = 0; x <= w; x += 4) {
            // the wave is damped towards both ends
            float damp = (float) Math.sin(Math.PI * x / Math.max(1, w));
            // The period is a third of the width, so three cycles span the view, and the swing
            // reaches a third of the height. On a 300 px view the period is 100 px and the swing
            // is full at x = 150, where damp is 1.
            float y = mid + amplitude * damp * (float) Math.sin(2 * Math.PI * x / Math.max(1, w / 3f) + phase);
            if (x == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);
        // Only a visible view schedules its next frame. The phase grows 0.3 radians per frame,
        // about 25 frames a second.
        if (getVisibility() == VISIBLE) {
            phase += 0.3f;
            postInvalidateDelayed(40);
        }
    }
}
