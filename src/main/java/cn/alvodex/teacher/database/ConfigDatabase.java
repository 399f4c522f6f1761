/*
 * Keeps one lazily opened Config database for the current user in static fields. getDaoSession and
 * getDatabase go through getDaoMaster, which resolves the file via setupDbFile, opens it writable
 * through ConfigUpgradeHelper and wraps it; reset nulls all three so the next call reopens, and
 * also resets the managers built on top.
 */
package cn.alvodex.teacher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.alvodex.teacher.database.helper.CacheStatisticManager;
import cn.alvodex.teacher.database.helper.TeacherConfigManager;

public class ConfigDatabase
  extends BaseDatabase
{
  private static ConfigDaoMaster daoMaster;
  private static ConfigDaoSession daoSession;
  private static SQLiteDatabase database;
  
  public static ConfigDaoMaster getDaoMaster(Context context)
  {
    if (daoMaster == null)
    {
      setupDbFile(context, "Config");
      // Reads dbPath straight after setupDbFile, because the field is shared with the other
      // holders and any of their setups would overwrite it.
      database = new ConfigDaoMaster.ConfigUpgradeHelper(context, dbPath, null).getWritableDatabase();
      daoMaster = new ConfigDaoMaster(database);
    }
    return daoMaster;
  }
  
  public static ConfigDaoSession getDaoSession(Context context)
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
    TeacherConfigManager.reset();
    CacheStatisticManager.release();
  }
}
