/*
 * Holds a difficulty list, a grade string and a material string behind accessors whose names
 * differ from the fields: getBook and setBook use relation_material, getGrade and setGrade use
 * fit_grade, and getDiff and setDiff use difficulties.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;
import java.util.Arrays;

public class Preference implements Serializable {
    private String[] difficulties;
    private String fit_grade;
    private String relation_material;

    public String getBook() {
        return relation_material;
    }

    public void setBook(String book) {
        this.relation_material = book;
    }

    public String getGrade() {
        return fit_grade;
    }

    public void setGrade(String grade) {
        this.fit_grade = grade;
    }

    public String[] getDiff() {
        return difficulties;
    }

    /**
     * Keeps the caller's array itself, so later changes to that array show through getDiff.
     */
    public void setDiff(String[] diff) {
        this.difficulties = diff;
    }

    /**
     * Arrays.toString lists the elements, e.g. [a, b], and prints null when no array was set.
     */
    @Override
    public String toString() {
        return "Preference{" +
                "difficulties=" + Arrays.toString(difficulties) +
                ", fit_grade='" + fit_grade + '\'' +
                ", relation_material='" + relation_material + '\'' +
                '}';
    }
}
