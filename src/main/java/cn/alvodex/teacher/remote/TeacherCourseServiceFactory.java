/*
 * Dagger Factory as a one-constant enum: create() returns that constant, and get() builds a new
 * TeacherCourseService.
 */
package cn.alvodex.teacher.remote;

import dagger.internal.Factory;

public enum TeacherCourseServiceFactory implements Factory<TeacherCourseService> {
    INSTANCE;

    @Override
    public TeacherCourseService get() {
        return new TeacherCourseService();
    }

    public static Factory<TeacherCourseService> create() {
        return INSTANCE;
    }
}
