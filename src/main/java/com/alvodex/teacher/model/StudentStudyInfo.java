/*
 * Records whether one student, keyed by userId, has finished, along with a name and picture URL;
 * @Data gives the flag an isFinished getter.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class StudentStudyInfo implements Serializable {
    private long userId;
    private String real_name;
    private String figure_url;
    private boolean finished;
}
