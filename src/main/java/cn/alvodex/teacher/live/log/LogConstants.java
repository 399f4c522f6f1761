/*
 * Constants for live room log lines; SEPARATOR is the same text as LiveLogFormat.separator.
 */
package cn.alvodex.teacher.live.log;

/**
 * Names and separator of the live room log lines.
 */
public class LogConstants {
    public static final String INVITE_ACTION = "invite";
    public static final String SEPARATOR = " | ";
}
