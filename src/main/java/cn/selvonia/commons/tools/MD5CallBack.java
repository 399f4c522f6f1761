/*
 * Receives the reason text when a file's MD5 check fails.
 */
package cn.selvonia.commons.tools;

/**
 * Told why {@link MD5#checkFileMd5(String, String, MD5CallBack)} found a file missing or wrong.
 */
public interface MD5CallBack {
    void message(String info);
}
