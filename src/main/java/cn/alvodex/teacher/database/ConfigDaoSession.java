/*
 * Gives callers the config schema's two DAOs over one database and one identity scope. The
 * constructor clones each DAO's DaoConfig from the master's shared map, sets the chosen scope on
 * the copy, builds the DAO from it, and registers it under its entity class so the session's
 * generic calls such as insert or load on a TeacherConfig or CacheStatistic reach the right DAO.
 */
package cn.alvodex.teacher.database;

import cn.alvodex.teacher.database.dao.CacheStatisticDao;
import cn.alvodex.teacher.database.dao.TeacherConfigDao;
import cn.alvodex.teacher.database.model.CacheStatistic;
import cn.alvodex.teacher.database.model.TeacherConfig;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class ConfigDaoSession
  extends AbstractDaoSession
{
  private final DaoConfig cacheStatisticDaoConfig;
  private final CacheStatisticDao cacheStatisticDao;
  private final DaoConfig teacherConfigDaoConfig;
  private final TeacherConfigDao teacherConfigDao;
  
  public ConfigDaoSession(Database database, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap)
  {
    super(database);
    // Cloning keeps this session's identity cache apart from other sessions opened on the same
    // master; if the class was never registered, get returns null and the clone call throws.
    this.teacherConfigDaoConfig = daoConfigMap.get(TeacherConfigDao.class).clone();
    this.teacherConfigDaoConfig.initIdentityScope(type);
    this.cacheStatisticDaoConfig = daoConfigMap.get(CacheStatisticDao.class).clone();
    this.cacheStatisticDaoConfig.initIdentityScope(type);
    this.teacherConfigDao = new TeacherConfigDao(this.teacherConfigDaoConfig, this);
    this.cacheStatisticDao = new CacheStatisticDao(this.cacheStatisticDaoConfig, this);
    registerDao(TeacherConfig.class, this.teacherConfigDao);
    registerDao(CacheStatistic.class, this.cacheStatisticDao);
  }
  
  public TeacherConfigDao getTeacherConfigDao()
  {
    return this.teacherConfigDao;
  }
  
  public CacheStatisticDao getCacheStatisticDao()
  {
    return this.cacheStatisticDao;
  }
}
