/*
 * Serializable user id, real name and figure URL of a live-class student, all as strings.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * Student of a live class.
 */
@Data
public class StudentInfo implements Serializable {
    private String user_id;
    private String real_name;
    private String figure_url;
}
