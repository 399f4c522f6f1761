/*
 * Serializable wrapper of a content list. Each nested InvitedStudentContent is one requested slot,
 * with a numeric id and start and end times held as strings, not parsed dates.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The time slots an invited student asks for
 * (service/student/{sid}/invitelist/assign/{tid}).
 */
@Data
public class InvitedStudentInfo implements Serializable {
    private List<InvitedStudentContent> content;

    /**
     * One asked-for time slot.
     */
    @Data
    public static class InvitedStudentContent implements Serializable {
        private long id;
        private String startTime;
        private String endTime;
    }
}
