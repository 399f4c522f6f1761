/*
 * Treats the ROM as MIUI when any one of three MIUI build properties is present, as read through
 * BuildPropReader. An IOException while reading them yields false.
 */
package cn.alvodex.teacher.util;

import java.io.IOException;

/**
 * 小米rom检查助手
 */
public final class MiuiChecker {
    public static boolean isMiui() {
        boolean miui = false;
        try {
            BuildPropReader propReader = BuildPropReader.getInstance();
            miui = propReader.getProperty("ro.miui.ui.version.code", null) != null ||
                    propReader.getProperty("ro.miui.ui.version.name", null) != null ||
                    propReader.getProperty("ro.miui.internal.storage", null) != null;
        } catch (IOException ignored) {
        }
        return miui;
    }
}
