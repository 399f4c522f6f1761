/*
 * Custom view that draws one month as a 7x6 grid starting on Monday and turns taps back into days.
 * showDays and hideDays edit a map from local date to CalendarDay, and each call redraws the view.
 * onDraw places each day from its cell index, and onTouchEvent maps a tap back to a day with the
 * same index arithmetic. The month shown is set only by showDays, from the first day of its list.
 */
package cn.alvodex.teacher.views.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课表日历: a month grid (weeks from Monday) of the month of the days shown last, or of today.
 * Days given to showDays are drawn with a dot (marked ones) and their to-do count; hideDays takes
 * them off again. A tap on a day reports it, with its marks when it has some.
 */
public class LBCalendarView extends View {

    public interface OnDayClickListener {
        void onDayClick(CalendarDay day);
    }

    /**
     * Seven columns for Monday to Sunday, and six rows, enough for a 31-day month that starts on
     * Sunday (cell indexes 6 to 36).
     */
    private static final int COLUMNS = 7;
    private static final int ROWS = 6;

    /**
     * One entry per local date, so showing a day again replaces its earlier entry.
     */
    private final Map<LocalDate, CalendarDay> days = new HashMap<>();
    /**
     * Always the first day of the month shown, which firstCell relies on.
     */
    private LocalDate month = LocalDate.now().withDayOfMonth(1);
    private OnDayClickListener onDayClickListener;

    private final Paint dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint countPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint todayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LBCalendarView(Context context) {
        this(context, null);
    }

    public LBCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LBCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dayPaint.setTextAlign(Paint.Align.CENTER);
        dayPaint.setColor(Color.DKGRAY);
        dayPaint.setTextSize(sp(15));
        countPaint.setTextAlign(Paint.Align.CENTER);
        countPaint.setColor(Color.rgb(255, 152, 0));
        countPaint.setTextSize(sp(10));
        markPaint.setColor(Color.rgb(255, 193, 7));
        todayPaint.setColor(Color.rgb(230, 230, 230));
    }

    /**
     * Converts scale-independent pixels to pixels, so text follows the user's font size setting.
     */
    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        this.onDayClickListener = listener;
    }

    /**
     * Shows (or updates) the given days; the grid moves to the month of the first one.
     */
    public void showDays(List<CalendarDay> list) {
        if (list != null) {
            for (CalendarDay day : list) {
                if (day != null && day.getDateTime() != null) {
                    // Only the date part is kept as the key; the time and zone of the DateTime are
                    // dropped.
                    days.put(day.getDateTime().toLocalDate(), day);
                }
            }
            // The grid follows the first element of the list, not its earliest date. An empty list
            // keeps the current month.
            if (!list.isEmpty() && list.get(0) != null && list.get(0).getDateTime() != null) {
                month = list.get(0).getDateTime().toLocalDate().withDayOfMonth(1);
            }
        }
        invalidate();
    }

    /**
     * Takes the marks of the given days off.
     */
    public void hideDays(List<CalendarDay> list) {
        if (list != null) {
            for (CalendarDay day : list) {
                if (day != null && day.getDateTime() != null) {
                    // Removed by date alone, so any CalendarDay with the same date removes the
                    // entry. The month shown does not change.
                    days.remove(day.getDateTime().toLocalDate());
                }
            }
        }
        invalidate();
    }

    /**
     * Index of the month's first day in the grid (0 = Monday).
     */
    private int firstCell() {
        // Joda numbers Monday as 1 and Sunday as 7, so a month starting on Wednesday gives 2.
        return month.getDayOfWeek() - 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Rows get the column width as height, so cells are square when the parent allows it. For
        // example, 700 px wide gives 100 px cells and a requested height of 600 px.
        int cell = width / COLUMNS;
        // resolveSize keeps the 600 px unless the parent's height spec limits or fixes it.
        setMeasuredDimension(width, resolveSize(cell * ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / (float) COLUMNS;
        float cellH = getHeight() / (float) ROWS;
        LocalDate today = LocalDate.now();
        // The number of days in the shown month, such as 28 or 29 for February.
        int length = month.dayOfMonth().getMaximumValue();
        for (int d = 1; d <= length; d++) {
            // For example, with firstCell 2 the 1st is index 2 (row 0, Wednesday) and the 6th is
            // index 7 (row 1, Monday).
            int index = firstCell() + d - 1;
            float cx = (index % COLUMNS) * cellW + cellW / 2;
            // Each day's centre is the middle of its cell; text and dots are placed from it.
            float cy = (index / COLUMNS) * cellH + cellH / 2;
            LocalDate date = month.withDayOfMonth(d);
            if (date.equals(today)) {
                // Today gets a grey circle only when it falls in the month shown.
                canvas.drawCircle(cx, cy, Math.min(cellW, cellH) / 2.5f, todayPaint);
            }
            // Ascent is negative, so this lowers the baseline by half the text height and centres
            // the number vertically on cy.
            canvas.drawText(String.valueOf(d), cx, cy - (dayPaint.descent() + dayPaint.ascent()) / 2, dayPaint);
            CalendarDay day = days.get(date);
            if (day != null) {
                if (day.isMarked()) {
                    // The mark dot sits a third of a cell below the centre.
                    canvas.drawCircle(cx, cy + cellH / 3, cellH / 18, markPaint);
                }
                if (day.getTodoCount() > 0) {
                    // The count sits at the top right of the day number.
                    canvas.drawText(String.valueOf(day.getTodoCount()), cx + cellW / 3, cy - cellH / 4, countPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Accepting DOWN is needed to receive the following UP, which does the work.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        // Without a listener, UP is passed on to View, so taps do nothing here.
        if (event.getAction() != MotionEvent.ACTION_UP || onDayClickListener == null) {
            return super.onTouchEvent(event);
        }
        int column = (int) (event.getX() / (getWidth() / (float) COLUMNS));
        int row = (int) (event.getY() / (getHeight() / (float) ROWS));
        // The inverse of the drawing index. With firstCell 2, row 1, column 0 gives 7 - 2 + 1 = 6,
        // and row 0, column 1 gives 0.
        int d = row * COLUMNS + column - firstCell() + 1;
        // Taps on blank cells before the 1st or after the last day are eaten without a callback.
        if (d < 1 || d > month.dayOfMonth().getMaximumValue()) {
            return true;
        }
        LocalDate date = month.withDayOfMonth(d);
        CalendarDay day = days.get(date);
        // A day without an entry is reported as a new unmarked day with a count of 0, at midnight
        // local time of that date, so the listener never gets null.
        onDayClickListener.onDayClick(day != null ? day : new CalendarDay(new DateTime(date.toDate()), false, 0));
        return true;
    }
}
