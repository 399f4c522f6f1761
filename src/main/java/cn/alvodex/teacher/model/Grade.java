/*
 * Serializable id and name pair for one of the teacher's classes.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * A class (grade) of the teacher.
 */
@Data
public class Grade implements Serializable {
    private String id;
    private String name;
}
