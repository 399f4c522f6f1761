/*
 * Lazily opens one process-wide server database and keeps its master, session and SQLiteDatabase
 * in static fields. getDaoMaster opens the file at the path that setServerDbpath puts in the
 * inherited dbpath, then builds the master. getDaoSession and getDb build the master on first use,
 * so callers can ask for them in any order. clear() drops all three references and the
 * LoginRecordService state, and the next getter call reopens the database.
 */
package com.alvodex.teacher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alvodex.teacher.database.service.LoginRecordService;

/**
 * greendao数据库工具
 * <p/>
 * 管理LoginRecord和LoginRecordService
 */
public class ServerDBUtils extends DBUtils {

    private static ServerDaoMaster daoMaster;
    private static ServerDaoSession daoSession;
    private static SQLiteDatabase db;

    /**
     * 取得ServerDaoMaster
     *
     * @param context
     * @return
     */
    public static ServerDaoMaster getDaoMaster(Context context) {
        if (daoMaster == null) {
            setServerDbpath(context);//设置服务器数据库路径
            ServerDaoMaster.OpenHelper helper = new ServerDaoMaster.DevOpenHelper(context,
                    dbpath, null);
            db = helper.getWritableDatabase();
            daoMaster = new ServerDaoMaster(db);
        }
        return daoMaster;
    }

    /**
     * 取得ServerDaoSession
     *
     * @param context
     * @return
     */
    public static ServerDaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster(context);
            }
            // newSession() runs only when no session is cached; later calls return this same
            // session, so all callers share its identity scope until clear().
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
        LoginRecordService.clear();
    }
}
