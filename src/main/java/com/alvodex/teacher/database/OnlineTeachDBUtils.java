/*
 * Lazily opens the per-user OnlineTeach.db and caches its DAO master, session and writable
 * database in static fields. getDaoMaster points the shared dbpath at this file just before
 * opening it, and getDaoSession and getDb build on that. clear drops all three references and
 * calls clear on CourseListService and ResourcesService.
 */
package com.alvodex.teacher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alvodex.teacher.database.service.CourseListService;
import com.alvodex.teacher.database.service.ResourcesService;

public class OnlineTeachDBUtils extends DBUtils {

    private static OnlineTeachDaoMaster daoMaster;
    private static OnlineTeachDaoSession daoSession;
    private static SQLiteDatabase db;

    public static OnlineTeachDaoMaster getDaoMaster(Context context){
        if(daoMaster ==null){
            setDbpath(context,"OnlineTeach.db");
            OnlineTeachDaoMaster.OpenHelper helper = new OnlineTeachDaoMaster.DevOpenHelper(context,dbpath,null);
            db = helper.getWritableDatabase();
            daoMaster = new OnlineTeachDaoMaster(db);
        }
        return daoMaster;
    }


    public static OnlineTeachDaoSession getDaoSession(Context context){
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
        // db and daoMaster are assigned together, so after the first open the stored handle is
        // returned until clear resets them.
        if(db==null&&daoMaster==null){
            daoMaster = getDaoMaster(context);
        }
        return db;
    }

    public static void clear(){
        daoMaster = null;
        daoSession = null;
        db = null;
        CourseListService.clear();
        ResourcesService.clear();
    }
}
