/*
 * Builds a FlowMessage that carries page positions and an attachment type for the current user,
 * with the role fixed to TEACHER. The constructor passes msgId and code to the superclass first.
 * It then fills the inherited userId and workOrderId fields and its own page data.
 */
package cn.alvodex.teacher.model;

import cn.alvodex.teacher.CustomApplication;

import java.io.Serializable;

public class RemoteCourseMsg extends FlowMessage implements Serializable {
    protected String attachmentType;
    private int pageIndex;
    private int pageNumber;
    private String role;

    /**
     * The actualIndex argument becomes pageNumber, which has no accessor, and ppt becomes
     * attachmentType. The user id is read from CustomApplication once, at construction, and stored
     * as text, so a later change of user does not reach an existing message.
     */
    public RemoteCourseMsg(String msgId, String code, int pageIndex, int actualIndex, String ppt, long workOrderId) {
        super(msgId, code);
        this.userId = String.valueOf(CustomApplication.getUserId());
        this.workOrderId = workOrderId;
        this.pageIndex = pageIndex;
        this.pageNumber = actualIndex;
        this.attachmentType = ppt;
        this.role = "TEACHER";
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(String attachmentType) {
        this.attachmentType = attachmentType;
    }

    /**
     * Prints only attachmentType and pageIndex, leaving out pageNumber, role and every inherited
     * field.
     */
    @Override
    public String toString() {
        return "RemoteCourseMsg{" +
                "attachmentType='" + attachmentType + '\'' +
                ", pageIndex=" + pageIndex +
                '}';
    }
}
