/*
 * Serializable day-and-slot pair; TeacherTimeAddRequest sends a list of them and
 * TeacherTimeDelRequest sends one.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * A time slot the teacher opens (or cancels) for booking: the day (time stamp) and the slot id.
 */
@Data
public class BookedSlot implements Serializable {
    private String day;
    private int slotId;
}
