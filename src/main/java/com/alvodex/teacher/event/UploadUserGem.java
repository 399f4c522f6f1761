/*
 * Mutable payload for uploading a class's gem scores: the performance list is kept by reference
 * and the grade id as given, each set separately before posting.
 */
package com.alvodex.teacher.event;

import com.alvodex.teacher.model.PersonalPerformance;

import java.util.List;

/**
 * 上传本节课学生的宝石（课堂表现）
 */
public class UploadUserGem {
    private List<PersonalPerformance> personalPerformances;
    private String gradeId;

    public void setPersonalPerformances(List<PersonalPerformance> personalPerformances) {
        this.personalPerformances = personalPerformances;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }
}
