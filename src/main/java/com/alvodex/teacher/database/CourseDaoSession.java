/*
 * Creates a session over the course database with three DAOs, for CourseInfo, CourseCatalog and
 * CourseUpdate entities. The constructor clones each DAO config from the master's map, gives each
 * clone an identity scope of the requested type, builds the DAOs on those clones and registers
 * them by entity class. The getters return those same instances, and clear empties the three
 * caches.
 */
package com.alvodex.teacher.database;

import android.database.sqlite.SQLiteDatabase;

import com.alvodex.teacher.database.dao.CourseCatalogDao;
import com.alvodex.teacher.database.dao.CourseInfoDao;
import com.alvodex.teacher.database.dao.CourseUpdateDao;
import com.alvodex.teacher.database.model.CourseCatalog;
import com.alvodex.teacher.database.model.CourseInfo;
import cn.alvodex.teacher.database.model.CourseUpdate;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class CourseDaoSession extends AbstractDaoSession {

    private final DaoConfig courseInfoDaoConfig;
    private final DaoConfig courseCatalogDaoConfig;
    private final DaoConfig courseUpdateDaoConfig;

    private final CourseInfoDao courseInfoDao;
    private final CourseCatalogDao courseCatalogDao;
    private final CourseUpdateDao courseUpdateDao;

    public CourseDaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // A per-session clone means entities cached here are not shared with other sessions opened
        // from the same master. A DAO class the master did not register makes get return null and
        // clone throw.
        courseInfoDaoConfig = daoConfigMap.get(CourseInfoDao.class).clone();
        courseInfoDaoConfig.initIdentityScope(type);

        courseCatalogDaoConfig = daoConfigMap.get(CourseCatalogDao.class).clone();
        courseCatalogDaoConfig.initIdentityScope(type);

        courseUpdateDaoConfig = daoConfigMap.get(CourseUpdateDao.class).clone();
        courseUpdateDaoConfig.initIdentityScope(type);

        courseInfoDao = new CourseInfoDao(courseInfoDaoConfig, this);
        courseCatalogDao = new CourseCatalogDao(courseCatalogDaoConfig, this);
        courseUpdateDao = new CourseUpdateDao(courseUpdateDaoConfig, this);

        // The entity-to-DAO mapping lets the session's inherited generic methods pick a DAO from
        // an object's class.
        registerDao(CourseInfo.class, courseInfoDao);
        registerDao(CourseCatalog.class, courseCatalogDao);
        registerDao(CourseUpdate.class, courseUpdateDao);

    }
    
    public void clear() {
        courseInfoDaoConfig.getIdentityScope().clear();
        courseCatalogDaoConfig.getIdentityScope().clear();
        courseUpdateDaoConfig.getIdentityScope().clear();
    }

    public CourseInfoDao getCourseInfoDao() {
        return courseInfoDao;
    }

    public CourseCatalogDao getCourseCatalogDao() {
        return courseCatalogDao;
    }

    public CourseUpdateDao getCourseUpdateDao() {
        return courseUpdateDao;
    }

}
