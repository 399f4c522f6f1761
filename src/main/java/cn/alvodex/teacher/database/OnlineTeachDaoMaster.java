/*
 * Registers the course list and resource tables with greenDAO at schema version 20 and hands out
 * OnlineTeachDaoSession objects built from the resulting DaoConfig map. When SQLite opens the
 * file, OnlineTeachOpenHelper creates both tables for a new file, and OnlineTeachUpgradeHelper,
 * the one OnlineTeachDatabase uses, handles an older stored version by dropping both tables and
 * creating them again, so course and resource rows start empty after a version change.
 */
package cn.alvodex.teacher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.alvodex.teacher.database.dao.CourseListDao;
import cn.alvodex.teacher.database.dao.ResourcesDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class OnlineTeachDaoMaster
  extends AbstractDaoMaster
{
  @Override
  public AbstractDaoSession newSession()
  {
    return openSession();
  }
  
  @Override
  public AbstractDaoSession newSession(IdentityScopeType type)
  {
    return openSessionWithScope(type);
  }
  
  /**
   * Tables are created in registration order, CourseList then Resources; with ifNotExists false,
   * as onCreate passes, an existing table makes the statement fail.
   */
  public static void createAllTables(Database database, boolean ifNotExists)
  {
    CourseListDao.createTable(database, ifNotExists);
    ResourcesDao.createTable(database, ifNotExists);
  }
  
  public static void dropAllTables(Database database, boolean ifExists)
  {
    CourseListDao.dropTable(database, ifExists);
    ResourcesDao.dropTable(database, ifExists);
  }
  
  public OnlineTeachDaoMaster(SQLiteDatabase sqLiteDatabase)
  {
    this(new StandardDatabase(sqLiteDatabase));
  }
  
  public OnlineTeachDaoMaster(Database database)
  {
    // This version must stay equal to the 20 in OnlineTeachOpenHelper, since that one decides when
    // onUpgrade runs.
    super(database, 20);
    registerDaoClass(CourseListDao.class);
    registerDaoClass(ResourcesDao.class);
  }
  
  public OnlineTeachDaoSession openSession()
  {
    // IdentityScopeType.Session gives the new session an identity cache, so loading the same key
    // twice returns one entity object.
    return new OnlineTeachDaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
  }
  
  public OnlineTeachDaoSession openSessionWithScope(IdentityScopeType type)
  {
    return new OnlineTeachDaoSession(this.db, type, this.daoConfigMap);
  }
  
  public static class OnlineTeachUpgradeHelper
    extends OnlineTeachDaoMaster.OnlineTeachOpenHelper
  {
    public OnlineTeachUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory)
    {
      super(context, name, factory);
    }
    
    @Override
    public void onUpgrade(Database database, int oldVersion, int newVersion)
    {
      Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
      // Dropping with ifExists true tolerates a file that is missing one of the tables.
      OnlineTeachDaoMaster.dropAllTables(database, true);
      onCreate(database);
    }
  }
  
  public static abstract class OnlineTeachOpenHelper
    extends DatabaseOpenHelper
  {
    public OnlineTeachOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory)
    {
      super(context, name, factory, 20);
    }
    
    @Override
    public void onCreate(Database database)
    {
      Log.i("greenDAO", "Creating tables for schema version 20");
      OnlineTeachDaoMaster.createAllTables(database, false);
    }
  }
}
