/*
 * Lombok bean for a day's schedule. Only day and dayStamp carry Gson's @Expose, so a Gson set to
 * exclude unexposed fields drops the other two.
 */
package cn.alvodex.teacher.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ScheduleInfo implements Serializable {
    @Expose
    private String day;
    @Expose
    private String dayStamp;
    private List<DailyPart> dailyScheduleTime;
    private String timeStamp;
}
