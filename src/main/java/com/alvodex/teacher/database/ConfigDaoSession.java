/*
 * Builds a session over the config database with two DAOs, TeacherConfigDao and CacheStatisticDao.
 * Each DAO works on a cloned config that carries its own identity scope of the requested type.
 * Both DAOs are registered by entity class so that generic session calls find them, and clear
 * empties both caches.
 */
package com.alvodex.teacher.database;

import android.database.sqlite.SQLiteDatabase;

import com.alvodex.teacher.database.dao.CacheStatisticDao;
import com.alvodex.teacher.database.dao.TeacherConfigDao;
import cn.alvodex.teacher.database.model.CacheStatistic;
import cn.alvodex.teacher.database.model.TeacherConfig;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class ConfigDaoSession extends AbstractDaoSession {

    private final DaoConfig teacherConfigDaoConfig;
    private final DaoConfig cacheStatisticDaoConfig;

    private final TeacherConfigDao teacherConfigDao;
    private final CacheStatisticDao cacheStatisticDao;

    public ConfigDaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps this session's identity scope separate from the master's config map. The
        // lookup throws if the master has not registered TeacherConfigDao.
        teacherConfigDaoConfig = daoConfigMap.get(TeacherConfigDao.class).clone();
        teacherConfigDaoConfig.initIdentityScope(type);

        cacheStatisticDaoConfig = daoConfigMap.get(CacheStatisticDao.class).clone();
        cacheStatisticDaoConfig.initIdentityScope(type);

        teacherConfigDao = new TeacherConfigDao(teacherConfigDaoConfig, this);
        cacheStatisticDao = new CacheStatisticDao(cacheStatisticDaoConfig, this);

        registerDao(TeacherConfig.class, teacherConfigDao);
        registerDao(CacheStatistic.class, cacheStatisticDao);

    }
    
    /**
     * Only cached entities are dropped; rows stay in the database.
     */
    public void clear() {
        teacherConfigDaoConfig.getIdentityScope().clear();
        cacheStatisticDaoConfig.getIdentityScope().clear();
    }

    public TeacherConfigDao getTeacherConfigDao() {
        return teacherConfigDao;
    }

    public CacheStatisticDao getCacheStatisticDao() {
        return cacheStatisticDao;
    }

}
