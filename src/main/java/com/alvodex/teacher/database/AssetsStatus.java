package com.alvodex.teacher.database;

/**
 * Stage of local asset data after a version change; only FINISHED means complete.
 */
public enum AssetsStatus {
    UPDATING,//版本有过更新，正在解析数据
    UPDATING_DOWNJSON,//版本有过更新，正在下载和解析数据
    FINISHED;//所有数据已解析完毕
}
