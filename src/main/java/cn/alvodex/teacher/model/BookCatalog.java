/*
 * Serializable course entry of a book catalog. Besides the Lombok accessors, its two knowledge
 * setters store the raw list and build a joined display string from it in the same call, so both
 * forms come from one source.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A course (lesson) in the catalog of a book.
 */
@Data
public class BookCatalog implements Serializable {
    private String id;
    private String name;
    private String aliasName;
    private String bookID;
    private String bookName;
    private String type;
    private String course_type;
    private String course_type_v2;
    private String cover;
    private String difficulty;
    private String level;
    private long lastModified;
    private int knowledgePoint;
    private int finished_count;
    private String nationalKnowledge;
    private String internationalKnowledge;
    private List<String> nationalKnowledgeList;
    private List<String> internationalKnowledgeList;
    private boolean student;
    private boolean teacher;

    /**
     * Takes the knowledge points of a unit course: keeps the list and the text shown for it.
     */
    public void setNationalKnowledge(List<String> knowledge) {
        // Both fields are set in one step; a null list leaves the joined string null as well, not
        // empty.
        this.nationalKnowledgeList = knowledge;
        this.nationalKnowledge = joinKnowledge(knowledge);
    }

    /**
     * Works like setNationalKnowledge for the international knowledge points: the list is stored
     * as given and its joined text is kept beside it.
     */
    public void setInternationalKnowledge(List<String> knowledge) {
        this.internationalKnowledgeList = knowledge;
        this.internationalKnowledge = joinKnowledge(knowledge);
    }

    /**
     * Joins the items with the Chinese enumeration comma, placed only between items: [a, b, c]
     * gives "a、b、c", an empty list gives "", and null gives null.
     */
    private static String joinKnowledge(List<String> knowledge) {
        if (knowledge == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (String item : knowledge) {
            // A separator goes in only once something has been written, so an empty first item
            // adds none: ["", b] gives "b".
            if (builder.length() > 0) {
                builder.append("、");
            }
            builder.append(item);
        }
        return builder.toString();
    }
}
