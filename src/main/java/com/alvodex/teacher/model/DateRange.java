/*
 * Mutable start and end of the allowed date range. The Date objects are stored by reference, so
 * changing one after setting it changes the range too; nothing checks that start precedes end.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 可以布置作业的日期范围
 */
public class DateRange implements Serializable {
    private Date startDate;
    private Date endDate;

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
