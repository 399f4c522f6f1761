/*
 * Holds the LoginRecordDao for one database and identity scope: the constructor clones the
 * master's DaoConfig, applies the scope, builds the DAO and registers it under LoginRecord so
 * generic session calls on that entity reach it.
 */
package cn.alvodex.teacher.database;

import cn.alvodex.teacher.database.dao.LoginRecordDao;
import cn.alvodex.teacher.database.model.LoginRecord;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class ServerDaoSession
  extends AbstractDaoSession
{
  private final DaoConfig loginRecordDaoConfig;
  private final LoginRecordDao loginRecordDao;
  
  public ServerDaoSession(Database database, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap)
  {
    super(database);
    // The clone keeps this session's identity cache separate from any other session on the same
    // master.
    this.loginRecordDaoConfig = daoConfigMap.get(LoginRecordDao.class).clone();
    this.loginRecordDaoConfig.initIdentityScope(type);
    this.loginRecordDao = new LoginRecordDao(this.loginRecordDaoConfig, this);
    registerDao(LoginRecord.class, this.loginRecordDao);
  }
  
  public LoginRecordDao getLoginRecordDao()
  {
    return this.loginRecordDao;
  }
}
