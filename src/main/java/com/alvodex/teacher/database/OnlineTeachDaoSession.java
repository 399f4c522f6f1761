/*
 * Groups the CourseList and Resources DAOs into one greenDAO session over a single SQLiteDatabase.
 * The constructor takes the per-DAO configs prepared by a master, copies each one, gives the copy
 * its own identity scope of the requested type, builds the DAO on it and registers it by entity
 * class. clear() empties both identity scopes, and the getters return the same two DAO instances
 * for the life of the session.
 */
package com.alvodex.teacher.database;

import android.database.sqlite.SQLiteDatabase;

import com.alvodex.teacher.database.dao.CourseListDao;
import com.alvodex.teacher.database.dao.ResourcesDao;
import com.alvodex.teacher.database.model.CourseList;
import com.alvodex.teacher.database.model.Resources;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
*/
public class OnlineTeachDaoSession extends AbstractDaoSession {

    private final DaoConfig courseListDaoConfig;
    private final DaoConfig resourcesDaoConfig;

    private final CourseListDao courseListDao;
    private final ResourcesDao resourcesDao;

    public OnlineTeachDaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the master's shared config and
        // from other sessions; if the map had no CourseListDao entry, get() would return null and
        // clone() would throw NullPointerException here.
        courseListDaoConfig = daoConfigMap.get(CourseListDao.class).clone();
        courseListDaoConfig.initIdentityScope(type);

        resourcesDaoConfig = daoConfigMap.get(ResourcesDao.class).clone();
        resourcesDaoConfig.initIdentityScope(type);

        courseListDao = new CourseListDao(courseListDaoConfig, this);
        resourcesDao = new ResourcesDao(resourcesDaoConfig, this);

        registerDao(CourseList.class, courseListDao);
        registerDao(Resources.class, resourcesDao);
    }
    
    public void clear() {
        courseListDaoConfig.getIdentityScope().clear();
        resourcesDaoConfig.getIdentityScope().clear();
    }

    public CourseListDao getCourseListDao() {
        return courseListDao;
    }

    public ResourcesDao getResourcesDao() {
        return resourcesDao;
    }

}
