/*
 * Serializable work order with a numeric id, a start time string, and the flag kept as a string
 * code.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * A work order to grab; flag "0" open, "1" grabbed, "2" taken by others.
 */
@Data
public class WorkorderInfo implements Serializable {
    private long workorderId;
    private String startTime;
    private String flag;
}
