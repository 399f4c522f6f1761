/*
 * Serializable invitation summary nested two levels deep. InvitedInfo holds InvitedResults, whose
 * content list holds one InvitedResultContent per inviting student, next to the base hours and the
 * unread count.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Students who invited the teacher (service/student/{teacherId}/invitelist/assign), with the
 * teacher's base hours and the number of unread invitations.
 */
@Data
public class InvitedInfo implements Serializable {
    private InvitedResults results;
    private int baseHours;
    private int unreadnum;

    /**
     * A page of invitations.
     */
    @Data
    public static class InvitedResults implements Serializable {
        /**
         * Declared public, so it can be read directly as well as through the Lombok getter.
         */
        public List<InvitedResultContent> content;

        /**
         * One inviting student; isRead is "yes" or "no".
         */
        @Data
        public static class InvitedResultContent implements Serializable {
            private long studentId;
            private String studentName;
            private String studentImg;
            private int courseNum;
            private String systemTime;
            private String applyTime;
            /**
             * Public and held as a String, not a boolean, so Lombok generates getIsRead and
             * setIsRead for it.
             */
            public String isRead;
        }
    }
}
