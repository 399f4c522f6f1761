/*
 * Serializable holder of one int, the teacher type used for rehearsal.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * Teacher type for rehearsal (teacher/query/type).
 */
@Data
public class RehearsalInfo implements Serializable {
    private int type;
}
