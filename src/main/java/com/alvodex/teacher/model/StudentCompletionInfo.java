/*
 * Groups a list of StudentStudyInfo entries under one type string; Lombok's @Data supplies the
 * accessors.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class StudentCompletionInfo implements Serializable {
    private String type;
    private List<StudentStudyInfo> infos;
}
