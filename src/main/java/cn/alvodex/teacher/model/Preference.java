/*
 * Serializable holder for a grade, a book, difficulties and book text whose accessor names differ
 * from the field names: getGrade and setGrade use fit_grade, getBook and setBook use
 * relation_material, and getDiff and setDiff use difficulties.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;
import java.util.Arrays;

public class Preference implements Serializable {

    private String fit_grade;
    private String relation_material;

    private String[] difficulties;

    /**
     * Uses Arrays.toString so difficulties print as their elements rather than as an array
     * identity; a null array prints as null.
     */
    @Override
    public String toString() {
        return "Preference{" +
                "fit_grade='" + fit_grade + '\'' +
                ", relation_material='" + relation_material + '\'' +
                ", difficulties=" + Arrays.toString(difficulties) +
                ", bookText='" + bookText + '\'' +
                '}';
    }

    public String getBookText() {
        return bookText;
    }

    public void setBookText(String bookText) {
        this.bookText = bookText;
    }

    private String bookText;

    public String getBook() {
        return relation_material;
    }

    public void setBook(String relation_material) {
        this.relation_material = relation_material;
    }

    public String getGrade() {
        return fit_grade;
    }

    public void setGrade(String fit_grade) {
        this.fit_grade = fit_grade;
    }

    /**
     * Returns the stored array itself, so a caller that changes its elements changes this object.
     */
    public String[] getDiff() {
        return difficulties;
    }

    public void setDiff(String[] difficulties) {
        this.difficulties = difficulties;
    }
}
