/*
 * Plain data record of one download task with public mutable fields; the constructor stores every
 * argument as given.
 */
package com.alvodex.teacher.downloader.entities;

import java.io.File;

/**
 * 下载任务: the local file, the URL asked for and the one really read, the content type, and the
 * bytes done so far of the whole length.
 */
public class TaskInfo {
    public File dlLocalFile;
    public String baseUrl;
    public String realUrl;
    public String contentType;
    /**
     * Both are ints, so the largest value they hold is 2147483647 bytes, about 2 GB.
     */
    public int progress;
    public int length;

    public TaskInfo(File dlLocalFile, String baseUrl, String realUrl, String contentType, int progress, int length) {
        this.dlLocalFile = dlLocalFile;
        this.baseUrl = baseUrl;
        this.realUrl = realUrl;
        this.contentType = contentType;
        this.progress = progress;
        this.length = length;
    }
}
