/*
 * Write-only data for a test group's cover page: exam type, the type it serves, item count, title
 * and type are set by callers and read back by no getter here.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 测试组封面页的数据
 */
public class ExamGroupCover implements Serializable {
    private String examtype;
    private String forexamtype;
    private int itemCount;
    private String title;
    private String type;

    public void setExamtype(String examtype) {
        this.examtype = examtype;
    }

    public void setForexamtype(String forexamtype) {
        this.forexamtype = forexamtype;
    }

    /**
     * Stored as given; a negative count is not rejected.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
