/*
 * Plain data record of one thread's share of a download; public mutable fields, stored by the
 * constructor as given.
 */
package com.alvodex.teacher.downloader.entities;

import java.io.File;

/**
 * One download thread of a task: the part of the file from start to end, under a random id.
 */
public class ThreadInfo {
    public File dlLocalFile;
    public String baseUrl;
    public String realUrl;
    public String contentType;
    /**
     * Both are int positions in dlLocalFile, so neither can pass 2147483647.
     */
    public int start;
    public int end;
    public String id;

    public ThreadInfo(File dlLocalFile, String baseUrl, String realUrl, String contentType, int start, int end, String id) {
        this.dlLocalFile = dlLocalFile;
        this.baseUrl = baseUrl;
        this.realUrl = realUrl;
        this.contentType = contentType;
        this.start = start;
        this.end = end;
        this.id = id;
    }
}
