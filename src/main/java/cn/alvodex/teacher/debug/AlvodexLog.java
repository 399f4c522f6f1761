/*
 * Static logging helpers that all go through one lazily created AlvodexLog instance and the info,
 * debug and error methods it inherits from CommLog. logException writes an exception's message and
 * at most one stack frame from the app's own package. The getMethodNames override walks past stack
 * frames whose text starts with a fixed list of wrapper prefixes and returns the first frame
 * outside that list, within a few frames.
 */
package cn.alvodex.teacher.debug;

import org.apache.commons.lang3.StringUtils;
import cn.selvonia.commons.tools.CommLog;
import cn.selvonia.commons.tools.StringU;

/**
 * Logging front end built on CommLog. Every static helper goes through one shared instance and
 * uses the tag "ALVODEX" unless a tag is passed in.
 */
public class AlvodexLog extends CommLog {
    /**
     * The holder class is only initialised on the first call here, and class initialisation in the
     * JVM makes that creation happen once, even across threads.
     */
    public static AlvodexLog getInstance() {
        return InstanceHolder.instance;
    }

    public static void printSeparator() {
        logInfo("/-----------------------------/");
    }

    public static void printSeparatorAndMessage(Object message) {
        logInfo("/-----------------------------/" + message);
    }

    /**
     * Logs the exception message and the first stack frame inside the app.
     *
     * @param throwable
     */
    public static void logException(Throwable throwable) {
        // The message is logged first, with false as the flag. If no frame starts with the app
        // prefix, this is the only line written.
        logErrorWithFlag(throwable.getMessage(), false);
        for (StackTraceElement stackTraceElement : throwable.getStackTrace()) {
            // Only the first matching frame is logged: in a trace where frames 2 and 5 are app
            // code, just frame 2 is written.
            if (StringU.startsWith(stackTraceElement.toString(), "cn.alvodex.teacher")) {
                logErrorWithFlag(stackTraceElement, false);
                break;
            }
        }
    }

    public static void logInfo(Object message) {
        AlvodexLog.getInstance().info("ALVODEX", message);
    }

    public static void logInfoWithTag(String tag, Object message) {
        AlvodexLog.getInstance().info(tag, message);
    }

    public static void logDebug(Object message) {
        AlvodexLog.getInstance().debug("ALVODEX", message);
    }

    public static void logDebugWithTag(String tag, Object message) {
        AlvodexLog.getInstance().debug(tag, message);
    }

    public static void logError(Object message) {
        AlvodexLog.getInstance().error("ALVODEX", message);
    }

    public static void logErrorWithFlag(Object message, boolean throwable) {
        // Passes the fixed label "Exception" and the caller's flag to the four-argument error of
        // CommLog.
        AlvodexLog.getInstance().error("ALVODEX", message, "Exception", throwable);
    }

    public static void logErrorWithTag(String tag, Object message) {
        AlvodexLog.getInstance().error(tag, message);
    }

    /**
     * Skips the logging wrapper frames to find the calling method.
     *
     * @param sElements
     * @return
     */
    @Override
    protected String getMethodNames(StackTraceElement[] sElements) {
        // Stays empty if even index 3 is past the end, because the catch below returns whatever
        // was last assigned.
        String element = "";
        try {
            // Index 3 is the first frame checked; frames 0 to 2 are never returned.
            element = describeElement(sElements[3]);
            int depth = 4;
            // Up to four frames in a row are tested against the same six prefixes, and a matching
            // frame is replaced by the next one. For example, if frames 3 and 4 match and frame 5
            // does not, frame 5's text is returned. The candidate at index 7 is returned without a
            // test.
            boolean flag = StringUtils.startsWithAny(element, "cn.alvodex.teacher" + ".log.L.", "cn.alvodex.teacher" + ".ui.commons.BaseActivity.onTip", "cn.alvodex.teacher" + ".ui.commons.BaseActivity.interError", "cn.alvodex.teacher" + ".exception.BaseException.", "cn.alvodex.teacher" + ".utils.manager.CountlyManager.alvodexDebug", "cn.selvonia.commons.tools.CommLog.");
            if (flag) {
                element = describeElement(sElements[depth++]);
                flag = StringUtils.startsWithAny(element, "cn.alvodex.teacher" + ".log.L.", "cn.alvodex.teacher" + ".ui.commons.BaseActivity.onTip", "cn.alvodex.teacher" + ".ui.commons.BaseActivity.interError", "cn.alvodex.teacher" + ".exception.BaseException.", "cn.alvodex.teacher" + ".utils.manager.CountlyManager.alvodexDebug", "cn.selvonia.commons.tools.CommLog.");
                if (flag) {
                    element = describeElement(sElements[depth++]);
                    flag = StringUtils.startsWithAny(element, "cn.alvodex.teacher" + ".log.L.", "cn.alvodex.teacher" + ".ui.commons.BaseActivity.onTip", "cn.alvodex.teacher" + ".ui.commons.BaseActivity.interError", "cn.alvodex.teacher" + ".exception.BaseException.", "cn.alvodex.teacher" + ".utils.manager.CountlyManager.alvodexDebug", "cn.selvonia.commons.tools.CommLog.");
                    if (flag) {
                        element = describeElement(sElements[depth++]);
                        flag = StringUtils.startsWithAny(element, "cn.alvodex.teacher" + ".log.L.", "cn.alvodex.teacher" + ".ui.commons.BaseActivity.onTip", "cn.alvodex.teacher" + ".ui.commons.BaseActivity.interError", "cn.alvodex.teacher" + ".exception.BaseException.", "cn.alvodex.teacher" + ".utils.manager.CountlyManager.alvodexDebug", "cn.selvonia.commons.tools.CommLog.");
                        if (flag) {
                            element = describeElement(sElements[depth]);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // stack too short: keep the last element found
        }

        return element;
    }

    private String describeElement(StackTraceElement stackTraceElement) {
        return stackTraceElement.toString();
    }

    private static class InstanceHolder {
        private static final AlvodexLog instance = new AlvodexLog();
    }
}
