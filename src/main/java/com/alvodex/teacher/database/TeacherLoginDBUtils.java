package com.alvodex.teacher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alvodex.teacher.database.service.LoginInfoService;

import javax.inject.Inject;

/**
 * greendao数据库工具 管理LoginInfoService类
 */
public class TeacherLoginDBUtils {
    private static TeacherLoginDaoMaster daoMaster; //维护数据库版本信息,实体信息
    private static TeacherLoginDaoSession daoSession; //对这个数据库进行操作
    private static SQLiteDatabase db;

    /**
     * Package-private so the Dagger injector in this package can assign it. The static methods
     * cannot reach it.
     */
    @Inject
    LoginInfoService loginInfo;

    /**
     * 取得LoginDaoMaster
     * @param context
     * @return
     */
    public static TeacherLoginDaoMaster getDaoMaster(Context context) {
        // Unlike the other helpers, no path is set here. The bare name puts alvodex_teacher.db in
        // the app's default databases directory.
        if (daoMaster == null) {
            TeacherLoginDaoMaster.OpenHelper helper = new TeacherLoginDaoMaster.DevOpenHelper(context,
                    "alvodex_teacher.db", null);
            db = helper.getWritableDatabase();
            daoMaster = new TeacherLoginDaoMaster(db);
        }
        return daoMaster;
    }

    /**
     * 取得LoginDaoSession
     * @param context
     * @return
     */
    public static TeacherLoginDaoSession getDaoSession(Context context) {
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
     * @param context
     * @return
     */
    public static SQLiteDatabase getDb(Context context) {
        // db is filled by getDaoMaster alongside daoMaster.
        if (db == null && daoMaster == null) {
            daoMaster = getDaoMaster(context);
        }
        return db;
    }

    //删除用户信息

    private void deleteData(){
        loginInfo.delAll();
    }

    /**
     * 清空数据库
     */
    public static void clear() {
        // The next getter call reopens alvodex_teacher.db and builds fresh master and session
        // objects.
        daoMaster = null;
        daoSession = null;
        db = null;
        LoginInfoService.clear();
    }

}
