/*
 * Holds one day's label and the list of time slots scheduled on it, with both fields exposed to
 * Gson.
 */
package com.alvodex.teacher.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ScheduleInfo implements Serializable {
    @Expose
    private String day;
    /**
     * The SerializedName repeats the field name, so the JSON key stays dailyScheduleTime even if
     * the Java field is renamed.
     */
    @Expose
    @SerializedName("dailyScheduleTime")
    private List<DailyScheduleTime> dailyScheduleTime;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public List<DailyScheduleTime> getDailyScheduleTime() {
        return dailyScheduleTime;
    }

    public void setDailyScheduleTime(List<DailyScheduleTime> dailyScheduleTime) {
        this.dailyScheduleTime = dailyScheduleTime;
    }

    /**
     * Writes JSON-shaped text with day in quotes and the list through List.toString, e.g.
     * {"day":"Mon", "dailyScheduleTime":[...]}. Each slot prints by its own toString, and a null
     * day prints as "null" inside the quotes.
     */
    @Override
    public String toString() {
        return "{" +
                "\"day\":\"" + day + "\", " +
                "\"dailyScheduleTime\":" + dailyScheduleTime +
                '}';
    }
}
