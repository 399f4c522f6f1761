/*
 * Builds the online teaching schema's two DAOs for one database and identity scope: each DaoConfig
 * is copied out of the master's map, given the scope, and used to create its DAO. CourseListDao is
 * registered under the CourseSchedule entity class and ResourcesDao under Resource, so the
 * session's generic methods called with those entity types are routed to these DAOs.
 */
package cn.alvodex.teacher.database;

import cn.alvodex.teacher.database.dao.CourseListDao;
import cn.alvodex.teacher.database.dao.ResourcesDao;
import cn.alvodex.teacher.database.model.CourseSchedule;
import cn.alvodex.teacher.database.model.Resource;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class OnlineTeachDaoSession
  extends AbstractDaoSession
{
  private final DaoConfig courseListDaoConfig;
  private final CourseListDao courseListDao;
  private final DaoConfig resourcesDaoConfig;
  private final ResourcesDao resourcesDao;
  
  public OnlineTeachDaoSession(Database database, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap)
  {
    super(database);
    // A copy rather than the shared config, so each session's identity cache starts empty and is
    // not seen by other sessions.
    this.courseListDaoConfig = daoConfigMap.get(CourseListDao.class).clone();
    this.courseListDaoConfig.initIdentityScope(type);
    this.resourcesDaoConfig = daoConfigMap.get(ResourcesDao.class).clone();
    this.resourcesDaoConfig.initIdentityScope(type);
    this.courseListDao = new CourseListDao(this.courseListDaoConfig, this);
    this.resourcesDao = new ResourcesDao(this.resourcesDaoConfig, this);
    registerDao(CourseSchedule.class, this.courseListDao);
    registerDao(Resource.class, this.resourcesDao);
  }
  
  public CourseListDao getCourseListDao()
  {
    return this.courseListDao;
  }
  
  public ResourcesDao getResourcesDao()
  {
    return this.resourcesDao;
  }
}
