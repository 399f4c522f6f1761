/*
 * Wires the single LoginRecord table into greenDAO at schema version 20 and produces
 * ServerDaoSession objects from the registered DaoConfig. ServerOpenHelper creates the table when
 * SQLite opens a new file; ServerUpgradeHelper, used by ServerDatabase, answers an older stored
 * version by dropping the table and creating it again, so saved login records are cleared on a
 * version change.
 */
package cn.alvodex.teacher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.alvodex.teacher.database.dao.LoginRecordDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class ServerDaoMaster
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
   * Called from onCreate with false, so the CREATE TABLE has no IF NOT EXISTS guard.
   */
  public static void createAllTables(Database database, boolean ifNotExists)
  {
    LoginRecordDao.createTable(database, ifNotExists);
  }
  
  public static void dropAllTables(Database database, boolean ifExists)
  {
    LoginRecordDao.dropTable(database, ifExists);
  }
  
  public ServerDaoMaster(SQLiteDatabase sqLiteDatabase)
  {
    this(new StandardDatabase(sqLiteDatabase));
  }
  
  public ServerDaoMaster(Database database)
  {
    // Matches the 20 handed to DatabaseOpenHelper in ServerOpenHelper, the value compared with the
    // version stored in the file.
    super(database, 20);
    registerDaoClass(LoginRecordDao.class);
  }
  
  public ServerDaoSession openSession()
  {
    // Session scope means entities loaded through this session are cached by key and reused.
    return new ServerDaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
  }
  
  public ServerDaoSession openSessionWithScope(IdentityScopeType type)
  {
    return new ServerDaoSession(this.db, type, this.daoConfigMap);
  }
  
  public static class ServerUpgradeHelper
    extends ServerDaoMaster.ServerOpenHelper
  {
    public ServerUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory)
    {
      super(context, name, factory);
    }
    
    @Override
    public void onUpgrade(Database database, int oldVersion, int newVersion)
    {
      Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
      // ifExists true keeps the drop from failing when the table is absent.
      ServerDaoMaster.dropAllTables(database, true);
      onCreate(database);
    }
  }
  
  public static abstract class ServerOpenHelper
    extends DatabaseOpenHelper
  {
    public ServerOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory)
    {
      super(context, name, factory, 20);
    }
    
    @Override
    public void onCreate(Database database)
    {
      Log.i("greenDAO", "Creating tables for schema version 20");
      ServerDaoMaster.createAllTables(database, false);
    }
  }
}
