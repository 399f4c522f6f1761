package cn.alvodex.teacher.error;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.debug.AlvodexLog;

/**
 * Centralized error logger.
 */
public class ErrorLogger {

  /**
   * The stack trace is printed only after the framework is initialized, but the message below is
   * logged in every case.
   */
  public static void reportError(final Throwable throwable) {
    if (CustomApplication.getInstance().isFrameworkInitialized()) {
      throwable.printStackTrace();
    }

    // getMessage may return null, and that null is passed to logError unchanged.
    AlvodexLog.logError(throwable.getMessage());
  }

  /**
   * Print the stack trace without logging the message.
   *
   * @param throwable exception to print to debug terminal.
   */
  public static void printError(final Throwable throwable) {
    if (CustomApplication.getInstance().isFrameworkInitialized()) {
      throwable.printStackTrace();
    }
  }
}
