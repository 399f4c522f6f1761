/*
 * Serializable body that pairs the user id with a single BookedSlot, held in scheduleModelList.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * Body of cancelling an opened time slot.
 */
@Data
public class TeacherTimeDelRequest implements Serializable {
    private long userId;
    private BookedSlot scheduleModelList;
}
