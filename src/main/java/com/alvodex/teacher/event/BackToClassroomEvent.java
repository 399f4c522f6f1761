/*
 * Has no fields, so only its type carries meaning to a receiver.
 */
package com.alvodex.teacher.event;

/**
 * @Description 返回教室
 */
public class BackToClassroomEvent {
    public BackToClassroomEvent() {
    }
}
