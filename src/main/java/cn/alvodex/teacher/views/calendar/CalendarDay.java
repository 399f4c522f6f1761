/*
 * Immutable value for one calendar day, which LBCalendarView keys by its local date to draw the
 * mark dot and the to-do count.
 */
package cn.alvodex.teacher.views.calendar;

import org.joda.time.DateTime;

/**
 * One day of the schedule calendar: its date, whether it is marked, and how many lessons are to
 * do on it.
 */
public class CalendarDay {

    private final DateTime dateTime;
    private final boolean marked;
    /**
     * Drawn only when above 0.
     */
    private final int todoCount;

    /**
     * A null date is allowed here, but LBCalendarView skips such days.
     */
    public CalendarDay(DateTime dateTime, boolean marked, int todoCount) {
        this.dateTime = dateTime;
        this.marked = marked;
        this.todoCount = todoCount;
    }

    public DateTime getDateTime() {
        return dateTime;
    }

    public boolean isMarked() {
        return marked;
    }

    public int getTodoCount() {
        return todoCount;
    }
}
