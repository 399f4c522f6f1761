/*
 * Runnable that calls CoursePresenterImp.doRefreshView when run. It holds only the presenter, so
 * any view state is read from the presenter at run time, not at creation.
 */
package com.alvodex.teacher.ui.presenterimp;

final class RefreshViewTask implements Runnable {
    private final CoursePresenterImp presenter;

    private RefreshViewTask(CoursePresenterImp presenter) {
        this.presenter = presenter;
    }

    private static Runnable newInstance(CoursePresenterImp presenter) {
        return new RefreshViewTask(presenter);
    }

    public static Runnable create(CoursePresenterImp presenter) {
        return new RefreshViewTask(presenter);
    }

    @Override
    public void run() {
        presenter.doRefreshView();
    }
}
