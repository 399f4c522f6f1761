/*
 * Has no fields, so only its type carries meaning to a receiver.
 */
package com.alvodex.teacher.event;

/**
 * @Description 查看课程包内容
 */
public class ViewCoursePackageEvent {

    public ViewCoursePackageEvent() {
    }
}
