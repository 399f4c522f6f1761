/*
 * Shared Rx error handler for the bookshelf pipeline. call casts its argument to Throwable,
 * reports it to ErrorLogger, and sends OnlineCourseTracker a debug message marking it as a
 * bookshelf parse error.
 */
package com.alvodex.teacher.ui.presenter2;

import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.logging.OnlineCourseTracker;

import rx.functions.Action1;

final class ParseErrorAction<T> implements Action1 {

    public static final ParseErrorAction INSTANCE =  new ParseErrorAction();

    @Override
    public void call(Object p1) {
        logError((Throwable) p1);
    }

    public final void logError(Throwable throwable) {
        ErrorLogger.reportError(throwable);
        OnlineCourseTracker.reportDebugMessage("书架解析数据出错" + throwable.toString());
    }
}
