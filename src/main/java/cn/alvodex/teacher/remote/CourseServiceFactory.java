/*
 * Enum-singleton Dagger factory: create() returns the shared INSTANCE, but each get() builds a new
 * CourseService.
 */
package cn.alvodex.teacher.remote;

public enum CourseServiceFactory implements dagger.internal.Factory<CourseService> {
    INSTANCE;

    @Override
    public CourseService get() {
        return new CourseService();
    }

    public static dagger.internal.Factory<CourseService> create() {
        return INSTANCE;
    }
}
