/*
 * Serializable unit course row. Besides its course data it carries the listing fields type,
 * typeTitle and courseTotal, so one list can mix title, empty and course rows.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * A course of a unit; type tells how it is listed (1 title, 2 empty, 3 and 4 items).
 */
@Data
public class UnitCourseBean implements Serializable {
    private String id;
    private String name;
    private String cover;
    private String course_type;
    private String course_type_v2;
    private String knowledge;
    private String knowledge_type;
    /**
     * Both knowledge lists are concrete ArrayLists, unlike the List fields of BookCatalog.
     */
    private ArrayList<String> nationalKnowledge;
    private ArrayList<String> internationalKnowledge;
    private long lastModified;
    private int finished_count;
    private boolean student;
    private int type;
    private String typeTitle;
    private int courseTotal;
}
