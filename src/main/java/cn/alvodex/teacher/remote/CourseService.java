/*
 * Empty service that Dagger can build through its @Inject no-argument constructor.
 */
package cn.alvodex.teacher.remote;

import javax.inject.Inject;

public class CourseService {

    @Inject
    public CourseService() {}
}
