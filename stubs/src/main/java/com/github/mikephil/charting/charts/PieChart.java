/* Stand-in for MPAndroidChart's PieChart (not served here): a View that draws a pie from its data (values, colours, labels, legend). */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

/**
 * Slices start at the top and go clockwise, one per entry, each taking its share of the total. Values
 * are written as percentages of the total when percent values are on. A tap (touch on) highlights the
 * slice under it by moving it out.
 */
public class PieChart extends View {

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private final float density;

    private PieData data;
    /**
     * Starts empty, so no description is drawn until one is set, whereas the library's chart shows
     * a default description text.
     */
    private String description = "";
    private boolean usePercentValues;
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;
    /**
     * Stored but never read, like rotationEnabled: this stub neither turns the pie by drag nor
     * slows a fling, whereas the library rotates the chart by drag when rotation is on and uses
     * this factor to slow a fling.
     */
    private float dragDecelerationFrictionCoef = 0.9f;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadiusPercent = 50f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float transparentCircleRadiusPercent = 55f;
    private boolean rotationEnabled = true;
    private boolean highlightPerTap = true;
    private boolean touchEnabled = true;
    private boolean drawSliceText = true;
    /** Index of the highlighted slice, or -1. */
    private int highlighted = -1;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        slicePaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(density);
    }

    public void setData(PieData data) {
        this.data = data;
        this.highlighted = -1;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    /** Highlights nothing when given null. */
    public void highlightValues(Object[] highs) {
        // The argument is ignored and any highlight is cleared, whereas the library highlights the
        // given values and clears only on null.
        highlighted = -1;
        invalidate();
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    /** Extra space around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        this.offsetLeft = left;
        this.offsetTop = top;
        this.offsetRight = right;
        this.offsetBottom = bottom;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        this.dragDecelerationFrictionCoef = Math.max(0f, Math.min(coef, 0.999f));
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
    }

    /** Radius of the hole, in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        this.holeRadiusPercent = percent;
    }

    public void setTransparentCircleColor(int color) {
        this.transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        this.transparentCircleAlpha = alpha;
    }

    /** Radius of the see-through ring around the hole, in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadiusPercent = percent;
    }

    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTap = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    /** Whether the label of each slice is written on it. */
    public void setDrawSliceText(boolean enabled) {
        this.drawSliceText = enabled;
    }

    private final RectF circle = new RectF();
    private float centerX, centerY, radius;

    private void computeCircle() {
        float left = getPaddingLeft() + offsetLeft * density;
        float top = getPaddingTop() + offsetTop * density;
        float right = getWidth() - getPaddingRight() - offsetRight * density;
        float bottom = getHeight() - getPaddingBottom() - offsetBottom * density;
        if (legend.isEnabled() && data != null) {
            right -= legendWidth();
        }
        PieDataSet set = data == null ? null : data.getDataSet();
        float shift = set == null ? 0f : set.getSelectionShift() * density;
        if (set != null && set.isDrawValuesEnabled() && set.isValueOutside()) {
            // Room for the value lines and their text.
            shift += (set.getValueLinePart1Length() + set.getValueLinePart2Length()) * Math.min(right - left, bottom - top) / 4f;
        }
        centerX = (left + right) / 2f;
        centerY = (top + bottom) / 2f;
        radius = Math.max(0f, Math.min(right - left, bottom - top) / 2f - shift);
        circle.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    private float legendWidth() {
        textPaint.setTextSize(11f * density);
        float width = 0f;
        for (String label : data.getXVals()) {
            width = Math.max(width, textPaint.measureText(label == null ? "" : label));
        }
        return width + 24f * density;
    }

    /** Like the chart's own: 50 dp each way unless the layout fixes a size. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (50 * density);
        setMeasuredDimension(Math.max(getSuggestedMinimumWidth(), resolveSize(size, widthMeasureSpec)),
                Math.max(getSuggestedMinimumHeight(), resolveSize(size, heightMeasureSpec)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet() == null) {
            // With no data the view stays blank, whereas the library's chart writes a no-data
            // message in its middle.
            return;
        }
        computeCircle();
        PieDataSet set = data.getDataSet();
        List<Entry> entries = set.getEntries();
        float total = set.getTotal();
        if (total <= 0f || radius <= 0f) {
            drawDescription(canvas);
            return;
        }
        float angle = 270f;
        float space = set.getSliceSpace() * density;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.abs(entries.get(i).getVal()) / total * 360f;
            if (sweep > 0f) {
                slicePaint.setColor(set.getColor(i));
                float gap = entries.size() > 1 && radius > 0f ? (float) Math.toDegrees(space / radius) : 0f;
                RectF oval = circle;
                if (i == highlighted) {
                    double mid = Math.toRadians(angle + sweep / 2f);
                    float shift = set.getSelectionShift() * density;
                    oval = new RectF(circle);
                    oval.offset((float) Math.cos(mid) * shift, (float) Math.sin(mid) * shift);
                }
                canvas.drawArc(oval, angle + gap / 2f, Math.max(0f, sweep - gap), true, slicePaint);
            }
            angle += sweep;
        }
        if (drawHole) {
            slicePaint.setColor(transparentCircleColor);
            slicePaint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(centerX, centerY, radius * transparentCircleRadiusPercent / 100f, slicePaint);
            slicePaint.setAlpha(255);
            slicePaint.setColor(holeColor);
            canvas.drawCircle(centerX, centerY, radius * holeRadiusPercent / 100f, slicePaint);
        }
        drawValues(canvas, set, entries, total);
        if (legend.isEnabled()) {
            drawLegend(canvas, set);
        }
        drawDescription(canvas);
    }

    private void drawValues(Canvas canvas, PieDataSet set, List<Entry> entries, float total) {
        boolean values = set.isDrawValuesEnabled();
        if (!values && !drawSliceText) {
            return;
        }
        textPaint.setTextSize(data.getValueTextSize() * density);
        textPaint.setColor(data.getValueTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        float angle = 270f;
        for (int i = 0; i < entries.size(); i++) {
            Entry entry = entries.get(i);
            float sweep = Math.abs(entry.getVal()) / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            angle += sweep;
            if (sweep <= 0f) {
                continue;
            }
            float shown = usePercentValues ? Math.abs(entry.getVal()) / total * 100f : entry.getVal();
            String value = data.getValueFormatter() != null
                    ? data.getValueFormatter().getFormattedValue(shown) : String.valueOf(shown);
            int xIndex = entry.getXIndex();
            String label = drawSliceText && xIndex >= 0 && xIndex < data.getXVals().size() ? data.getXVals().get(xIndex) : null;
            String text = values ? (label != null ? label + " " + value : value) : label;
            if (text == null) {
                continue;
            }
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            if (values && set.isValueOutside()) {
                // A line from inside the slice out past its edge, then sideways to the text.
                float start = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                float bend = radius + radius * set.getValueLinePart1Length() / 2f;
                float end = radius * set.getValueLinePart2Length() / 2f;
                float bx = centerX + cos * bend;
                float by = centerY + sin * bend;
                float ex = bx + (cos >= 0 ? end : -end);
                linePaint.setColor(set.getColor(i));
                canvas.drawLine(centerX + cos * start, centerY + sin * start, bx, by, linePaint);
                canvas.drawLine(bx, by, ex, by, linePaint);
                textPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(text, ex + (cos >= 0 ? 2f : -2f) * density, by + textPaint.getTextSize() / 3f, textPaint);
                textPaint.setTextAlign(Paint.Align.CENTER);
            } else {
                float inner = drawHole ? radius * holeRadiusPercent / 100f : 0f;
                float r = (radius + inner) / 2f + (drawHole ? 0f : radius / 6f);
                canvas.drawText(text, centerX + cos * r, centerY + sin * r + textPaint.getTextSize() / 3f, textPaint);
            }
        }
    }

    private void drawLegend(Canvas canvas, PieDataSet set) {
        float size = 11f * density;
        textPaint.setTextSize(size);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.LEFT);
        List<String> labels = data.getXVals();
        float x = getWidth() - getPaddingRight() - offsetRight * density - legendWidth() + 4f * density;
        float lineHeight = size * 1.6f;
        float y = centerY - labels.size() * lineHeight / 2f;
        for (int i = 0; i < labels.size(); i++) {
            slicePaint.setColor(set.getColor(i));
            canvas.drawRect(x, y + (lineHeight - size) / 2f, x + size, y + (lineHeight + size) / 2f, slicePaint);
            String label = labels.get(i);
            canvas.drawText(label == null ? "" : label, x + size + 4f * density, y + lineHeight / 2f + size / 3f, textPaint);
            y += lineHeight;
        }
    }

    private void drawDescription(Canvas canvas) {
        if (description.isEmpty()) {
            return;
        }
        textPaint.setTextSize(8f * density);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description, getWidth() - getPaddingRight() - 10f * density,
                getHeight() - getPaddingBottom() - 10f * density, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || data.getDataSet() == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && highlightPerTap) {
            int index = sliceAt(event.getX(), event.getY());
            highlighted = index == highlighted ? -1 : index;
            invalidate();
            performClick();
            return true;
        }
        return false;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Index of the slice under the point, or -1. */
    private int sliceAt(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        if (dx * dx + dy * dy > radius * radius) {
            return -1;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        // Slices start at 270 degrees (the top).
        float fromTop = (angle - 270f + 720f) % 360f;
        PieDataSet set = data.getDataSet();
        float total = set.getTotal();
        float start = 0f;
        List<Entry> entries = set.getEntries();
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.abs(entries.get(i).getVal()) / total * 360f;
            if (fromTop >= start && fromTop < start + sweep) {
                return i;
            }
            start += sweep;
        }
        return -1;
    }
}
