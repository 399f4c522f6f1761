/*
 * Lazily opens the per-user Server database once through ServerUpgradeHelper and caches its
 * master, session and handle in static fields; the session and database getters both open it
 * through getDaoMaster when it is not yet open. There is no reset here, so once set the private
 * fields are never cleared.
 */
package cn.alvodex.teacher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class ServerDatabase
  extends BaseDatabase
{
  private static ServerDaoMaster daoMaster;
  private static ServerDaoSession daoSession;
  private static SQLiteDatabase database;
  
  public static ServerDaoMaster getDaoMaster(Context context)
  {
    if (daoMaster == null)
    {
      setupDbFile(context, "Server");
      database = new ServerDaoMaster.ServerUpgradeHelper(context, dbPath, null).getWritableDatabase();
      daoMaster = new ServerDaoMaster(database);
    }
    return daoMaster;
  }
  
  public static ServerDaoSession getDaoSession(Context context)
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
}
