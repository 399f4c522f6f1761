package cn.selvonia.commons.tools;

import android.util.Log;

/**
 * 日志: writes to logcat with the calling place in front of the message. Subclasses that wrap
 * these methods in their own static helpers override {@link #getMethodNames} to skip their
 * frames.
 */
public class CommLog {

    public void info(String tag, Object message) {
        log(Log.INFO, tag, message, null);
    }

    public void debug(String tag, Object message) {
        log(Log.DEBUG, tag, message, null);
    }

    public void error(String tag, Object message) {
        log(Log.ERROR, tag, message, null);
    }

    /**
     * With {@code throwable} true the current stack is logged too, under the name {@code type}.
     */
    public void error(String tag, Object message, String type, boolean throwable) {
        log(Log.ERROR, tag, message, throwable ? new Throwable(type) : null);
    }

    /**
     * The place to print for a log call. {@code sElements} is the stack taken inside this class:
     * [0] the internal writer, [1] info/debug/error, [2] their caller.
     */
    protected String getMethodNames(StackTraceElement[] sElements) {
        return sElements.length > 2 ? sElements[2].toString() : "";
    }

    private void log(int priority, String tag, Object message, Throwable throwable) {
        String place = getMethodNames(new Throwable().getStackTrace());
        String text = "[" + place + "] " + message;
        if (throwable != null) {
            text = text + '\n' + Log.getStackTraceString(throwable);
        }
        Log.println(priority, tag, text);
    }
}
