/*
 * Builds a course-page message on top of RemoteFlowMsg and stamps each new instance with the
 * current user id and a work order id read from stored preferences. Every constructor repeats that
 * stamping. The fullest constructor first passes type and command to the parent, then records the
 * page index and attachment type.
 */
package com.alvodex.teacher.model;

import cn.selvonia.commons.tools.PreferenceU;

import com.alvodex.teacher.TeacherApplication;

public class RemoteCourseMsg extends RemoteFlowMsg {

    /**
     * 当前页数
     */
    private int pageIndex;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public RemoteCourseMsg() {
        userId = String.valueOf(TeacherApplication.userID());
        // The preference key is the user id followed by the literal text wordOrderId, so user 42
        // gives the key 42wordOrderId. The value is read once here, so a later change in storage
        // doesn't reach this message.
        workOrderId = PreferenceU.getInstance(TeacherApplication.context()).getLong(TeacherApplication.userID() + "wordOrderId");
    }

    public RemoteCourseMsg(String attachmentType) {
        userId = String.valueOf(TeacherApplication.userID());
        workOrderId = PreferenceU.getInstance(TeacherApplication.context()).getLong(TeacherApplication.userID() + "wordOrderId");
        this.attachmentType = attachmentType;
    }

    /**
     * super(type, command) runs first, so the userId and workOrderId assignments below replace any
     * values the parent constructor gave them.
     */
    public RemoteCourseMsg(String type, String command,int pageIndex,String attachmentType) {
        super(type, command);
        userId = String.valueOf(TeacherApplication.userID());
        workOrderId = PreferenceU.getInstance(TeacherApplication.context()).getLong(TeacherApplication.userID() + "wordOrderId");
        this.pageIndex = pageIndex;
        this.attachmentType = attachmentType;
    }

    /**
     * 翻页类型页面的唯一标识
     */
    protected String attachmentType;

    public String getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(String attachmentType) {
        this.attachmentType = attachmentType;
    }

    /**
     * Prints only this class's two fields; userId, workOrderId and the parent's fields are left
     * out.
     */
    @Override
    public String toString() {
        return "RemoteCourseMsg{" +
                "attachmentType='" + attachmentType + '\'' +
                ", pageIndex=" + pageIndex +
                '}';
    }
}
