/*
 * Holds a minimum and maximum finished time; Lombok @Data generates its accessors.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 *
 * 课堂上课时间
 */

@Data
public class ClassEndTime implements Serializable {
    private long minFinishedTime;
    private long maxFinishedTime;

}
