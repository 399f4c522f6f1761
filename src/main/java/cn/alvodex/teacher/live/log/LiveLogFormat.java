/*
 * Constants for building live login log lines, so a line reads like "[live-login] a | b".
 */
package cn.alvodex.teacher.live.log;

/**
 * Parts of the live login log lines: prefix, then fields joined by the separator.
 */
public class LiveLogFormat {
    public static final String prefix = "[live-login]";
    public static final String separator = " | ";
}
