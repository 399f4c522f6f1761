/*
 * Collects the choices made while assigning homework: grade, book, unit and content strings, start
 * and end HomeworkDate values, a frequency string and a set of classes from the cn.alvodex
 * package. Plain setters replace single choices, while addClass and removeClass change the class
 * set in place. Both work on the same set that getSelectedClasses hands out.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import cn.alvodex.teacher.model.ClassItem;

/**
 * 布置作业的相关信息
 *
 */

public class HomeworkSetting implements Serializable {

    /**
     * 一些选择的相关信息
     */
    private String selectedGrade;
    private String selectedBook;
    private String selectedUnit;
    private String selectedContent;
    private HomeworkDate selectedStartTime;
    private HomeworkDate selectedEndTime;
    private String selectedFrequency;
    /**
     * Starts as an empty HashSet so addClass works on a fresh object. A class already present is
     * not added twice, as judged by ClassItem equals and hashCode.
     */
    private Set<ClassItem> selectedClasses = new HashSet<>();

    /**
     * Leaves every choice null except selectedClasses, which its initializer sets to an empty set.
     */
    public HomeworkSetting() {

    }

    public String getSelectedGrade() {

        return selectedGrade;
    }

    public void setSelectedGrade(String selectedGrade) {

        this.selectedGrade = selectedGrade;
    }

    public String getSelectedBook() {

        return selectedBook;
    }

    public void setSelectedBook(String selectedBook) {

        this.selectedBook = selectedBook;
    }

    public String getSelectedContent() {

        return selectedContent;
    }

    public void setSelectedContent(String selectedContent) {

        this.selectedContent = selectedContent;
    }

    public String getSelectedUnit() {

        return selectedUnit;
    }

    public void setSelectedUnit(String selectedUnit) {

        this.selectedUnit = selectedUnit;
    }

    public HomeworkDate getSelectedStartTime() {

        return selectedStartTime;
    }

    public void setSelectedStartTime(HomeworkDate selectedStartTime) {

        this.selectedStartTime = selectedStartTime;
    }

    public HomeworkDate getSelectedEndTime() {

        return selectedEndTime;
    }

    public void setSelectedEndTime(HomeworkDate selectedEndTime) {

        this.selectedEndTime = selectedEndTime;
    }

    public String getSelectedFrequency() {

        return selectedFrequency;
    }

    public void setSelectedFrequency(String selectedFrequency) {

        this.selectedFrequency = selectedFrequency;
    }

    /**
     * Returns the live set, not a copy, so changes made through it show up here, and the reverse.
     */
    public Set<ClassItem> getSelectedClasses() {

        return selectedClasses;
    }

    /**
     * Stores the given set itself, so later addClass and removeClass calls change that
     * caller-owned set. Passing null makes both of them throw NullPointerException.
     */
    public void setSelectedClasses(Set<ClassItem> selectedClasses) {

        this.selectedClasses = selectedClasses;
    }

    public void addClass(ClassItem teachingClass) {

        selectedClasses.add(teachingClass);
    }

    public void removeClass(ClassItem teachingClass) {

        // Removing a class that is not in the set leaves the set unchanged and raises no error.
        if (selectedClasses.contains(teachingClass)) {
            selectedClasses.remove(teachingClass);
        }
    }

    @Override
    public String toString() {

        // The start and end dates are printed inside single quotes around their own toString
        // output.
        return "HomeworkSetting{" + "selectedGrade='" + selectedGrade + '\'' + ", selectedBook='" + selectedBook
                + '\'' + ", selectedUnit='" + selectedUnit + '\'' + ", selectedContent='" + selectedContent + '\''
                + ", selectedStartTime='" + selectedStartTime + '\'' + ", selectedEndTime='" + selectedEndTime + '\''
                + ", selectedFrequency='" + selectedFrequency + '\'' + ", selectedClasses=" + selectedClasses + '}';
    }
}
