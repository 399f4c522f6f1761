/*
 * Shared string constants: bundle keys of the image preview screens, the static image folder path,
 * the analytics app key and the device kind sent with evaluations.
 */
package cn.alvodex.teacher.constants;

/**
 * Keys and fixed values shared between screens and services.
 */
public class ExtraKeys {

    /**
     * Bundle key of the image a preview screen shows; the avatar preview is opened with the
     * avatar under the same key.
     */
    public static final String IMAGE_URL = "image_url";
    /**
     * This is the same string, so a preview screen that reads IMAGE_URL also finds an avatar
     * stored under AVATAR_URL.
     */
    public static final String AVATAR_URL = IMAGE_URL;

    /**
     * Folder of the static images inside "staticres", with its separators.
     */
    public static final String IMAGE_DIR = "/image/";

    /**
     * Umeng analytics app key.
     */
    public static final String CHANNEL_KEY = "YOUR_UMENG_APP_KEY";

    /**
     * Device kind reported with evaluations.
     */
    public static final String DEVICE = "android";
}
