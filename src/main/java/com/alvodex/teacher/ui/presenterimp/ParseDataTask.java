/*
 * Runnable that calls CoursePresenterImp.doParseData with the string captured at creation. The
 * parsing happens on whatever thread or handler runs the task, not where it was created.
 */
package com.alvodex.teacher.ui.presenterimp;

final class ParseDataTask implements Runnable {
    private final CoursePresenterImp presenter;
    private final String data;

    private ParseDataTask(CoursePresenterImp presenter, String data) {
        this.presenter = presenter;
        this.data = data;
    }

    private static Runnable newInstance(CoursePresenterImp presenter, String data) {
        return new ParseDataTask(presenter, data);
    }

    public static Runnable create(CoursePresenterImp presenter, String data) {
        return new ParseDataTask(presenter, data);
    }

    @Override
    public void run() {
        presenter.doParseData(data);
    }
}
