/*
 * Read-only entry in a book's catalog, naming itself and its parent book by string ids and
 * carrying display data such as cover and difficulty. Bookshelf holds a list of these.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 教材目录中的一节课
 */
public class BookCatalog implements Serializable {
    private String id;
    private String name;
    private String bookID;
    private String bookName;
    private String type;
    private String course_type;
    private String cover;
    private String difficulty;
    /**
     * A primitive long, so an absent value reads as 0.
     */
    private long lastModified;
    /**
     * Two independent audience flags; both default to false, and nothing here stops both being
     * true.
     */
    private boolean student;
    private boolean teacher;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBookID() {
        return bookID;
    }

    public String getBookName() {
        return bookName;
    }

    public String getType() {
        return type;
    }

    public String getCourse_type() {
        return course_type;
    }

    public String getCover() {
        return cover;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public long getLastModified() {
        return lastModified;
    }

    public boolean isStudent() {
        return student;
    }

    public boolean isTeacher() {
        return teacher;
    }
}
