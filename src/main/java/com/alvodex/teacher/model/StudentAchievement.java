/*
 * Carries one student's study figures and profile strings, with every count or score held as a
 * long. Lombok's @Data generates the accessors, equality, hashing and toString from these fields.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class StudentAchievement implements Serializable {
    private long multiword_count;
    private long record_score;
    private long record_standard;
    private long record_standard2;
    private long exam_score;
    private String real_name;
    private String figure_url;
    private String completion_grade;
    private String easemob_username;
    private long listening_duration;
}
