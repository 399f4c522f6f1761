/*
 * Lazily opens Teacher.db once per process and keeps its TeacherDaoMaster, TeacherDaoSession and
 * SQLiteDatabase in static fields. getDaoMaster sets the path and opens the file through
 * DevOpenHelper, which runs the upgrade when the stored schema is older than version 3, then
 * builds the master. getDaoSession and getDb build the master first if needed. clear() nulls the
 * three references and clears the state of the teacher and notification services, so the next
 * getter call reopens the file.
 */
package com.alvodex.teacher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alvodex.teacher.database.service.NotificationService;
import com.alvodex.teacher.database.service.NotificationSourceService;
import com.alvodex.teacher.database.service.NotificationTargetService;
import com.alvodex.teacher.database.service.TeacherInfoService;

/**
 * greendao数据库工具
 * <p/>
 * 管理TeacherInfo和TeacherInfoService
 * 管理NotificationTarget和NotificationTargetService
 * 管理NotificationSource和NotificationSourceService
 * 管理Notification和NotificationService
 */
public class TeacherDBUtils extends DBUtils {
    // 注意增加版本号 请更新数据结构
    private static TeacherDaoMaster daoMaster;
    private static TeacherDaoSession daoSession;
    private static SQLiteDatabase db;

    /**
     * 取得TeacherDaoMaster
     *
     * @param context
     * @return
     */
    public static TeacherDaoMaster getDaoMaster(Context context) {
        if (daoMaster == null) {
            setDbpath(context,"Teacher.db");
            TeacherDaoMaster.OpenHelper helper = new TeacherDaoMaster.DevOpenHelper(context,
                    dbpath, null);
            // getWritableDatabase runs onCreate or onUpgrade before it returns, so the tables
            // exist by the time the master registers its DAOs.
            db = helper.getWritableDatabase();
            daoMaster = new TeacherDaoMaster(db);
        }
        return daoMaster;
    }

    /**
     * 取得TeacherDaoSession
     *
     * @param context
     * @return
     */
    public static TeacherDaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster(context);
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    /**
     * 取得db
     *
     * @param context
     * @return
     */
    public static SQLiteDatabase getDb(Context context) {
        if (db == null && daoMaster == null) {
            daoMaster = getDaoMaster(context);
        }
        return db;
    }

    /**
     * 清空数据库
     */
    public static void clear() {
        daoMaster = null;
        daoSession = null;
        db = null;
        TeacherInfoService.clear();
        NotificationTargetService.clear();
        NotificationSourceService.clear();
        NotificationService.clear();
        NotificationService.clear();
    }
}
