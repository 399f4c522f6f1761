/*
 * Holds one course record as a plain mutable bean whose fields are filled through the constructors
 * or setters and read back unchanged by the getters, with no checks between them. Every field
 * carries Gson's @Expose, and the class implements Serializable, so the same object can go to JSON
 * or through Java object streams. toString renders every field except _id as JSON-like text.
 */
package com.alvodex.teacher.database.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;

public class CourseList implements Serializable {

    /**
     * Fixed version for Java serialization. Keeping it at 1L lets streams written before
     * compatible field changes still be read, while changing it makes reading those streams fail
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * When Gson is built with excludeFieldsWithoutExposeAnnotation, it reads and writes only
     * fields marked like this one. That includes _id, even though toString leaves _id out.
     */
    @Expose
    private Long _id;
    @Expose
    private String courseId;
    @Expose
    private String resourceTable;
    @Expose
    private Long slotId;
    @Expose
    private Date startTime;
    /**
     * This is a boxed Boolean, so it stays null until it is set, and unboxing a null getSelected()
     * result into a boolean throws NullPointerException.
     */
    @Expose
    private Boolean selected;
    @Expose
    private Date endTime;
    @Expose
    private Long lastModified;
    @Expose
    private Long workOrderId;
    @Expose
    private Integer status;
    @Expose
    private Integer courseStatus;
    @Expose
    private String courseType;
    @Expose
    private String courseName;

    /**
     * Leaves every field null; Gson uses a no-argument constructor like this one when one exists.
     */
    public CourseList() {
    }

    public CourseList(Long _id) {
        this._id = _id;
    }

    /**
     * Stores the thirteen arguments in parameter order as given. A caller that later mutates a
     * Date it passed in therefore also changes this object's startTime or endTime.
     */
    public CourseList(Long _id, String courseId, String resourceTable, Long slotId, Date startTime, Boolean selected, Date endTime, Long lastModified, Long workOrderId, Integer status, Integer courseStatus, String courseType, String courseName) {
        this._id = _id;
        this.courseId = courseId;
        this.resourceTable = resourceTable;
        this.slotId = slotId;
        this.startTime = startTime;
        this.selected = selected;
        this.endTime = endTime;
        this.lastModified = lastModified;
        this.workOrderId = workOrderId;
        this.status = status;
        this.courseStatus = courseStatus;
        this.courseType = courseType;
        this.courseName = courseName;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getResourceTable() {
        return resourceTable;
    }

    public void setResourceTable(String resourceTable) {
        this.resourceTable = resourceTable;
    }

    public Long getSlotId() {
        return slotId;
    }

    public void setSlotId(Long slotId) {
        this.slotId = slotId;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Long getLastModified() {
        return lastModified;
    }

    public void setLastModified(Long lastModified) {
        this.lastModified = lastModified;
    }

    public Long getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(Long workOrderId) {
        this.workOrderId = workOrderId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(Integer courseStatus) {
        this.courseStatus = courseStatus;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    @Override
    public String toString() {

        // Builds the text by concatenation without escaping. Strings are wrapped in quotes, while
        // numbers, Booleans and Dates are not, and Dates appear as Date.toString() text. A null
        // courseName prints as "null" in quotes, but a null slotId prints as bare null.
        return "{" +
                "\"courseId\": \"" + courseId + '\"' +
                ", \"resourceTable\": \"" + resourceTable + '\"' +
                ", \"slotId\":" + slotId +
                ", \"startTime\":" + startTime +
                ", \"selected\":" + selected +
                ", \"endTime\":" + endTime +
                ", \"lastModified\":" + lastModified +
                ", \"workOrderId\":" + workOrderId +
                ", \"status\":" + status +
                ", \"courseStatus\":" + courseStatus +
                ", \"courseType\": \"" + courseType + '\"' +
                ", \"courseName\": \"" + courseName + '\"' +
                '}';
    }

}
