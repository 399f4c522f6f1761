/*
 * Serializable body that pairs the teacher's user id with every BookedSlot to open in one request.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Body of opening time slots for booking.
 */
@Data
public class TeacherTimeAddRequest implements Serializable {
    private long userId;
    private List<BookedSlot> scheduleModelList;
}
