/*
 * Lazily opens the per-user Course.db and caches its DAO master, session and writable database in
 * static fields. getDaoSession and getDb both route through getDaoMaster, which resolves the path
 * first. clear drops the three references and calls CourseInfoService.clear, so the next access
 * reopens the file.
 */
package com.alvodex.teacher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alvodex.teacher.database.service.CourseInfoService;

public class CourseDBUtils extends DBUtils {

    private static CourseDaoMaster daoMaster;
    private static CourseDaoSession daoSession;
    private static SQLiteDatabase db;

    public static CourseDaoMaster getDaoMaster(Context context){
        if(daoMaster ==null){
            setDbpath(context,"Course.db");
            CourseDaoMaster.OpenHelper helper = new CourseDaoMaster.DevOpenHelper(context,dbpath,null);
            db = helper.getWritableDatabase();
            daoMaster = new CourseDaoMaster(db);
        }
        return daoMaster;
    }


    public static CourseDaoSession getDaoSession(Context context){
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
        // getDaoMaster sets db and daoMaster together, so after the first open this returns the
        // stored handle without opening the file again.
        if(db==null&&daoMaster==null){
            daoMaster = getDaoMaster(context);
        }
        return db;
    }

    public static void clear(){
        daoMaster = null;
        daoSession = null;
        db = null;
        CourseInfoService.clear();
    }
}
