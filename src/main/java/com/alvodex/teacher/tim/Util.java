/*
 * A single process-wide mutable value, shared by every class that reads or writes it.
 */
package com.alvodex.teacher.tim;

/**
 * 音视频房间的全局值: the rights (auth bits) of the room being entered; -1 is all rights.
 */
public class Util {

    public static long auth_bits = -1L;
}
