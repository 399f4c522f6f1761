/*
 * Caches one Teacher database for the current user in static fields, opened on first use.
 * getDaoMaster resolves the file with setupDbFile and opens it writable through
 * TeacherDaoMaster.DevOpenHelper rather than an upgrade helper like the other holders, and
 * getDaoSession obtains its session from createSession. reset nulls the three fields and releases
 * the helper managers, so the next getter call reopens the file.
 */
package cn.alvodex.teacher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.alvodex.teacher.database.helper.CourseUpdateManager;
import cn.alvodex.teacher.database.helper.DbHolder;
import cn.alvodex.teacher.database.helper.NotificationManager2;
import cn.alvodex.teacher.database.helper.NotificationSourceManager;
import cn.alvodex.teacher.database.helper.NotificationTargetManager;
import cn.alvodex.teacher.database.helper.TeacherInfoManager;

public class TeacherDatabase
  extends BaseDatabase
{
  private static TeacherDaoMaster daoMaster;
  private static TeacherDaoSession daoSession;
  private static SQLiteDatabase database;
  
  public static TeacherDaoMaster getDaoMaster(Context context)
  {
    if (daoMaster == null)
    {
      setupDbFile(context, "Teacher");
      // dbPath is taken right after setupDbFile sets it, since the field is shared with every
      // other holder.
      database = new TeacherDaoMaster.DevOpenHelper(context, dbPath, null).getWritableDatabase();
      daoMaster = new TeacherDaoMaster(database);
    }
    return daoMaster;
  }
  
  public static TeacherDaoSession getDaoSession(Context context)
  {
    if (daoSession == null)
    {
      if (daoMaster == null) {
        daoMaster = getDaoMaster(context);
      }
      daoSession = daoMaster.createSession();
    }
    return daoSession;
  }
  
  public static SQLiteDatabase getDatabase(Context context)
  {
    if ((database == null) && (daoMaster == null)) {
      daoMaster = getDaoMaster(context);
    }
    return database;
  }
  
  public static void reset()
  {
    daoMaster = null;
    daoSession = null;
    database = null;
    DbHolder.release();
    TeacherInfoManager.reset();
    NotificationManager2.release();
    CourseUpdateManager.release();
    NotificationTargetManager.release();
    NotificationSourceManager.release();
  }
}
