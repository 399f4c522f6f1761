/*
 * Pure string helper that never touches the file system.
 */
package com.alvodex.teacher.image;

/**
 * 图片文件路径.
 */
public class ImageFiles {

    /**
     * The thumbnail saved beside a chat picture: the same folder, file name prefixed with "th".
     * "/a/b/c.jpg" gives "/a/b/thc.jpg".
     */
    public static String resolvePath(String imagePath) {
        // With no slash, lastIndexOf gives -1, so the whole name is prefixed: "c.jpg" becomes
        // "thc.jpg".
        int slash = imagePath.lastIndexOf('/');
        return imagePath.substring(0, slash + 1) + "th" + imagePath.substring(slash + 1);
    }
}
