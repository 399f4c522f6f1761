/*
 * Serializable exam group cover holding the title, the item count, and the type, examtype and
 * forexamtype strings as given.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * Cover data of an exam group shown before the test pages.
 */
@Data
public class ExamInfo implements Serializable {
    private String examtype;
    private String forexamtype;
    private int itemCount;
    private String title;
    private String type;
}
