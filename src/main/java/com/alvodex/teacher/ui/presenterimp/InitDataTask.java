/*
 * Delays CoursePresenterImp.doInitDataByJsonList until the task is run, holding the list given at
 * creation. The list is a raw List, so its element type is whatever the caller passed.
 */
package com.alvodex.teacher.ui.presenterimp;

import java.util.List;

final class InitDataTask implements Runnable {
    private final CoursePresenterImp presenter;
    private final List list;

    private InitDataTask(CoursePresenterImp presenter, List list) {
        this.presenter = presenter;
        this.list = list;
    }

    private static Runnable newInstance(CoursePresenterImp presenter, List list) {
        return new InitDataTask(presenter, list);
    }

    public static Runnable create(CoursePresenterImp presenter, List list) {
        return new InitDataTask(presenter, list);
    }

    @Override
    public void run() {
        presenter.doInitDataByJsonList(list);
    }
}
