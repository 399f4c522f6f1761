/*
 * Serializable gem record holding a float number of gems, the teacher and student ids, and the
 * creation time as a long.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * Gems given to a student in an offline class, to be uploaded.
 */
@Data
public class UserGem implements Serializable {
    private float number;
    private long teacherId;
    private long studentId;
    private long createTime;
}
