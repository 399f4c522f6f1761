/*
 * Dagger Factory as a one-constant enum: create() returns that constant, and get() builds a new
 * CourseParseService.
 */
package cn.alvodex.teacher.remote;

import dagger.internal.Factory;

public enum CourseParseServiceFactory implements Factory<CourseParseService> {
    INSTANCE;

    @Override
    public CourseParseService get() {
        return new CourseParseService();
    }

    public static Factory<CourseParseService> create() {
        return INSTANCE;
    }
}
