/*
 * Bundles one StudentsOralDetail with a list of StudentsOralReport entries so both travel as a
 * single serializable object. The accessors store and return the references unchanged, and
 * toString relies on each part's own toString.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

public class StudentsAllOralInfo implements Serializable{
    // 班级平均分
    private StudentsOralDetail total_detail;
    // 学生个人得分 列表
    private List<StudentsOralReport> oral_report;

    public StudentsOralDetail getTotal_detail() {
        return total_detail;
    }
    public void setTotal_detail(StudentsOralDetail total_detail) {
        this.total_detail = total_detail;
    }
    public List<StudentsOralReport> getOral_report() {
        return oral_report;
    }
    public void setOral_report(List<StudentsOralReport> oral_report) {
        this.oral_report = oral_report;
    }

    @Override
    public String toString() {
        return "StudentsAllOralInfo{" +
                "total_detail=" + total_detail +
                ", oral_report=" + oral_report +
                '}';
    }
}
