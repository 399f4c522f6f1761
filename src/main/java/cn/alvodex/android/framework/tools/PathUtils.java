package cn.alvodex.android.framework.tools;

import java.io.File;

/**
 * Declares two private static File fields and no methods.
 */
public class PathUtils {

    private static File projectDir;
    private static File resourceDir;
}
