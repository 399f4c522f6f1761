/*
 * Declares the JPUSH_MESSAGE permission name as a string constant.
 */
package com.alvodex.teacher;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.alvodex.teacher.permission.JPUSH_MESSAGE";
    }
}
