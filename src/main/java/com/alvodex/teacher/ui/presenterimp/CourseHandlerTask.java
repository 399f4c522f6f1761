/*
 * Wraps a CoursePresenterImp.CourseHandler as a Runnable so it can be posted or scheduled. Running
 * it calls processMessage on the handler given to create.
 */
package com.alvodex.teacher.ui.presenterimp;

final class CourseHandlerTask implements Runnable {
    private final CoursePresenterImp.CourseHandler handler;

    private CourseHandlerTask(CoursePresenterImp.CourseHandler handler) {
        this.handler = handler;
    }

    private static Runnable newInstance(CoursePresenterImp.CourseHandler handler) {
        return new CourseHandlerTask(handler);
    }

    public static Runnable create(CoursePresenterImp.CourseHandler handler) {
        return new CourseHandlerTask(handler);
    }

    @Override
    public void run() {
        handler.processMessage();
    }
}
