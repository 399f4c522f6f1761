/*
 * Opens one app-wide greenDAO database on first use and keeps the master, a session and the raw
 * SQLiteDatabase in static fields shared by all callers. getDaoSession and getDatabase both call
 * getDaoMaster when nothing is open yet, so whichever getter runs first creates the file.
 */
package com.alvodex.teacher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.alvodex.teacher.database.BaseDatabase;

/**
 * 数据库操作的helper类，用来启动DaoMaster
 */
public class DatabaseHelper extends BaseDatabase{
    private static EMChatDaoMaster daoMaster;
    private static EMChatDaoSession daoSession;
    static private SQLiteDatabase database;

    public static EMChatDaoMaster getDaoMaster(Context context){
        if(daoMaster == null){
            setupDbFile(context, "Emsemob");
            // DevOpenHelper drops and recreates every table when the file's schema version is
            // older than SCHEMA_VERSION, so cached users are lost on such an upgrade.
            EMChatDaoMaster.OpenHelper helper = new EMChatDaoMaster.DevOpenHelper(context, dbPath, null);
            database = helper.getWritableDatabase();
            daoMaster = new EMChatDaoMaster(database);
        }
        return daoMaster;
    }
    public static EMChatDaoSession getDaoSession(Context context){
        if(daoSession == null){
            if(daoMaster == null){
                daoMaster = getDaoMaster(context);
            }
            daoSession = daoMaster.createSession();
        }
        return daoSession;
    }
    public static SQLiteDatabase getDatabase(Context context){
        // database and daoMaster are assigned together in getDaoMaster, so both being null means
        // nothing has been opened yet.
        if(database == null && daoMaster == null){
            daoMaster = getDaoMaster(context);
        }
        return database;
    }

}
