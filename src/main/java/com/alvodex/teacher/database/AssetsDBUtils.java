/*
 * Lazily opens the assets database and keeps one DAO master, one session and the writable database
 * in static fields for the process. getDaoSession and getDb build the master through getDaoMaster
 * when it is missing, and clear drops all three so the next call opens the database again.
 */
package com.alvodex.teacher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class AssetsDBUtils extends DBUtils {

    private static AssetsDaoMaster daoMaster;
    private static AssetsDaoSession daoSession;
    private static SQLiteDatabase db;

    public static AssetsDaoMaster getDaoMaster(Context context){
        if(daoMaster ==null){
            // A bare file name, unlike the per-user paths of the sibling utilities, makes
            // SQLiteOpenHelper place the file in the app's standard database directory.
            AssetsDaoMaster.OpenHelper helper = new AssetsDaoMaster.DevOpenHelper(context,"Assets.db",null);
            db = helper.getWritableDatabase();
            daoMaster = new AssetsDaoMaster(db);
        }
        return daoMaster;
    }


    public static AssetsDaoSession getDaoSession(Context context){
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
    }
}
