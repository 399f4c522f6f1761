/*
 * Lazily opens the per-user Emsemob.db and caches its DAO master, session and writable database in
 * static fields. Each getter builds the master through getDaoMaster when it is missing, and
 * getDaoMaster sets the shared dbpath just before opening. clear drops the three references and
 * calls EMChatUserService.clear, so the next access reopens the file.
 */
package com.alvodex.teacher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alvodex.teacher.database.service.EMChatUserService;

public class EmsemobDBUtils extends DBUtils {

    private static EmsemobDaoMaster daoMaster;
    private static EmsemobDaoSession daoSession;
    private static SQLiteDatabase db;

    public static EmsemobDaoMaster getDaoMaster(Context context){
        if(daoMaster ==null){
            setDbpath(context, "Emsemob.db");
            EmsemobDaoMaster.OpenHelper helper = new EmsemobDaoMaster.DevOpenHelper(context,dbpath,null);
            db = helper.getWritableDatabase();
            daoMaster = new EmsemobDaoMaster(db);
        }
        return daoMaster;
    }


    public static EmsemobDaoSession getDaoSession(Context context){
        if(daoSession==null){
            if(daoMaster==null){
                daoMaster = getDaoMaster(context);
            }
            // The session is created once and reused until clear resets it.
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
        EMChatUserService.clear();
    }
}
