/*
 * Holds the year and month strings shown by a month title row.
 */
package com.alvodex.teacher.views.calendarview;

public class MonthTitleModel {
    public String year;
    public String month;

    public MonthTitleModel(String year, String month) {
        this.year = year;
        this.month = month;
    }
}
