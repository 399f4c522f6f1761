/*
 * Opens the per-user OnlineTeach database once, on first demand, and caches master, session and
 * SQLiteDatabase in static fields; every getter falls back to getDaoMaster, which resolves the
 * file, opens it writable through OnlineTeachUpgradeHelper and wraps it. reset forgets all three
 * and releases the course list and resource managers, so the next getter call opens the file
 * afresh.
 */
package cn.alvodex.teacher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.alvodex.teacher.database.helper.CourseListManager;
import cn.alvodex.teacher.database.helper.ResourcesManager;

public class OnlineTeachDatabase
  extends BaseDatabase
{
  private static OnlineTeachDaoMaster daoMaster;
  private static OnlineTeachDaoSession daoSession;
  private static SQLiteDatabase database;
  
  public static OnlineTeachDaoMaster getDaoMaster(Context context)
  {
    if (daoMaster == null)
    {
      setupDbFile(context, "OnlineTeach");
      // dbPath is read right after setupDbFile sets it, before any other holder's setup can
      // replace the shared value.
      database = new OnlineTeachDaoMaster.OnlineTeachUpgradeHelper(context, dbPath, null).getWritableDatabase();
      daoMaster = new OnlineTeachDaoMaster(database);
    }
    return daoMaster;
  }
  
  public static OnlineTeachDaoSession getDaoSession(Context context)
  {
    if (daoSession == null)
    {
      if (daoMaster == null) {
        daoMaster = getDaoMaster(context);
      }
      daoSession = daoMaster.openSession();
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
    CourseListManager.release();
    ResourcesManager.release();
  }
}
