package com.alvodex.teacher.event;

/**
 * 资源下载完成的通知（无内容）
 */
public class ShowDownloadFinish {
}
