/*
 * Lazily opens the per-user Config.db and keeps its DAO master, session and writable database in
 * static fields. getDaoMaster first points the shared dbpath at Config.db under the current user's
 * folder and then opens it. clear drops all three references and also calls clear on
 * TeacherConfigService and CacheStatisticService, so the next access reopens the file.
 */
package com.alvodex.teacher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alvodex.teacher.database.service.CacheStatisticService;
import com.alvodex.teacher.database.service.TeacherConfigService;

public class ConfigDBUtils extends DBUtils {

    private static ConfigDaoMaster daoMaster;
    private static ConfigDaoSession daoSession;
    private static SQLiteDatabase db;

    public static ConfigDaoMaster getDaoMaster(Context context){
        if(daoMaster ==null){
            // dbpath is a static field shared by every DBUtils subclass, so it must be set here
            // immediately before the helper reads it.
            setDbpath(context, "Config.db");
            ConfigDaoMaster.OpenHelper helper = new ConfigDaoMaster.DevOpenHelper(context,dbpath,null);
            db = helper.getWritableDatabase();
            daoMaster = new ConfigDaoMaster(db);
        }
        return daoMaster;
    }


    public static ConfigDaoSession getDaoSession(Context context){
        if(daoSession==null){
            if(daoMaster==null){
                daoMaster = getDaoMaster(context);
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    /**
     * 得到可写的SQLiteDatabase
     */
    public static SQLiteDatabase getDb(Context context){
        if(db==null&&daoMaster==null){
            daoMaster = getDaoMaster(context);
        }
        return db;
    }

    public static void clear(){
        daoMaster = null;
        daoSession = null;
        db = null;
        TeacherConfigService.clear();
        CacheStatisticService.clear();
    }
}
