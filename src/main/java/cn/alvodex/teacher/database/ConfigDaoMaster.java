/*
 * Binds the config schema's two tables, TeacherConfig and CacheStatistic, to greenDAO at schema
 * version 20. The constructor registers both DAO classes so the inherited daoConfigMap holds their
 * settings, and openSession or openSessionWithScope turns that map into a ConfigDaoSession. The
 * nested helpers run when SQLite opens the file: ConfigOpenHelper creates the tables on a new
 * file, and ConfigUpgradeHelper, which ConfigDatabase uses, drops and recreates them when the
 * file's stored version is older, so their rows are lost on upgrade.
 */
package cn.alvodex.teacher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.alvodex.teacher.database.dao.CacheStatisticDao;
import cn.alvodex.teacher.database.dao.TeacherConfigDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class ConfigDaoMaster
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
   * onCreate passes false, so CREATE TABLE runs without IF NOT EXISTS and fails if a table is
   * already there.
   */
  public static void createAllTables(Database database, boolean ifNotExists)
  {
    TeacherConfigDao.createTable(database, ifNotExists);
    CacheStatisticDao.createTable(database, ifNotExists);
  }
  
  public static void dropAllTables(Database database, boolean ifExists)
  {
    TeacherConfigDao.dropTable(database, ifExists);
    CacheStatisticDao.dropTable(database, ifExists);
  }
  
  public ConfigDaoMaster(SQLiteDatabase sqLiteDatabase)
  {
    this(new StandardDatabase(sqLiteDatabase));
  }
  
  public ConfigDaoMaster(Database database)
  {
    // Kept equal to the 20 given to DatabaseOpenHelper below, which is the number SQLite compares
    // with the file's stored version.
    super(database, 20);
    registerDaoClass(TeacherConfigDao.class);
    registerDaoClass(CacheStatisticDao.class);
  }
  
  public ConfigDaoSession openSession()
  {
    // Session scope gives the new session an identity cache, so loading the same key twice returns
    // the same entity object.
    return new ConfigDaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
  }
  
  public ConfigDaoSession openSessionWithScope(IdentityScopeType type)
  {
    return new ConfigDaoSession(this.db, type, this.daoConfigMap);
  }
  
  public static class ConfigUpgradeHelper
    extends ConfigDaoMaster.ConfigOpenHelper
  {
    public ConfigUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory)
    {
      super(context, name, factory);
    }
    
    @Override
    public void onUpgrade(Database database, int oldVersion, int newVersion)
    {
      Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
      // IF EXISTS lets the upgrade go ahead even when one of the tables was never created;
      // onCreate then builds both again, empty.
      ConfigDaoMaster.dropAllTables(database, true);
      onCreate(database);
    }
  }
  
  public static abstract class ConfigOpenHelper
    extends DatabaseOpenHelper
  {
    public ConfigOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory)
    {
      super(context, name, factory, 20);
    }
    
    @Override
    public void onCreate(Database database)
    {
      Log.i("greenDAO", "Creating tables for schema version 20");
      ConfigDaoMaster.createAllTables(database, false);
    }
  }
}
