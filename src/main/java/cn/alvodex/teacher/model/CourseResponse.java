/*
 * Serializable result of the slot add or cancel calls: a numeric return code with its message.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * Result of adding or cancelling the teacher's time slots.
 */
@Data
public class CourseResponse implements Serializable {
    private int returnCode;
    private String returnMsg;
}
