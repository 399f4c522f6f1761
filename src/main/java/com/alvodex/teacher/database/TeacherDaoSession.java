/*
 * Builds the five teacher-database DAOs for one session and keeps them for the session's lifetime.
 * The constructor copies each DAO's config from the master's map, attaches an identity scope of
 * the requested type, creates the DAO on that copy and registers it under its entity class, so
 * generic session calls such as insert or load on an entity find the right DAO. clear() empties
 * all five scopes at once, and the getters return the same instances every time.
 */
package com.alvodex.teacher.database;

import android.database.sqlite.SQLiteDatabase;

import com.alvodex.teacher.database.dao.NotificationDao;
import com.alvodex.teacher.database.dao.NotificationSourceDao;
import com.alvodex.teacher.database.dao.NotificationTargetDao;
import com.alvodex.teacher.database.dao.QueueConfigDao;
import com.alvodex.teacher.database.dao.TeacherInfoDao;
import com.alvodex.teacher.database.model.Notification;
import cn.alvodex.teacher.database.model.NotificationSource;
import cn.alvodex.teacher.database.model.NotificationTarget;
import com.alvodex.teacher.database.model.QueueConfig;
import com.alvodex.teacher.database.model.TeacherInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of DAO (schema version 3): knows all DAOs.
* 目前有TeacherInfo、QueueConfig、NotificationTarget
* NotificationSource、Notification五个
*/
public class TeacherDaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the master's configs; each carries its own identity scope,
     * and clear() empties those scopes.
     */
    private final DaoConfig teacherInfoDaoConfig;
    private final DaoConfig queueConfigDaoConfig;
    private final DaoConfig notificationTargetDaoConfig;
    private final DaoConfig notificationSourceDaoConfig;
    private final DaoConfig notificationDaoConfig;

    private final TeacherInfoDao teacherInfoDao;
    private final QueueConfigDao queueConfigDao;
    private final NotificationTargetDao notificationTargetDao;
    private final NotificationSourceDao notificationSourceDao;
    private final NotificationDao notificationDao;

    public TeacherDaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each lookup assumes the master registered that DAO class. TeacherDaoMaster registers all
        // five; if one were missing, get() would return null and clone() would throw.
        teacherInfoDaoConfig = daoConfigMap.get(TeacherInfoDao.class).clone();
        teacherInfoDaoConfig.initIdentityScope(type);

        queueConfigDaoConfig = daoConfigMap.get(QueueConfigDao.class).clone();
        queueConfigDaoConfig.initIdentityScope(type);

        notificationTargetDaoConfig = daoConfigMap.get(NotificationTargetDao.class).clone();
        notificationTargetDaoConfig.initIdentityScope(type);

        notificationSourceDaoConfig = daoConfigMap.get(NotificationSourceDao.class).clone();
        notificationSourceDaoConfig.initIdentityScope(type);

        notificationDaoConfig = daoConfigMap.get(NotificationDao.class).clone();
        notificationDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope, because each DAO takes its
        // cache from its config when it is constructed.
        teacherInfoDao = new TeacherInfoDao(teacherInfoDaoConfig, this);
        queueConfigDao = new QueueConfigDao(queueConfigDaoConfig, this);
        notificationTargetDao = new NotificationTargetDao(notificationTargetDaoConfig, this);
        notificationSourceDao = new NotificationSourceDao(notificationSourceDaoConfig, this);
        notificationDao = new NotificationDao(notificationDaoConfig, this);

        // Registration maps each entity class to its DAO, so the session's entity-level methods
        // work only for these five types.
        registerDao(TeacherInfo.class, teacherInfoDao);
        registerDao(QueueConfig.class, queueConfigDao);
        registerDao(NotificationTarget.class, notificationTargetDao);
        registerDao(NotificationSource.class, notificationSourceDao);
        registerDao(Notification.class, notificationDao);
    }

    /**
     * Clearing drops only the cached objects; the rows stay in the database, and the next query
     * loads fresh entities.
     */
    public void clear() {
        teacherInfoDaoConfig.getIdentityScope().clear();
        queueConfigDaoConfig.getIdentityScope().clear();
        notificationTargetDaoConfig.getIdentityScope().clear();
        notificationSourceDaoConfig.getIdentityScope().clear();
        notificationDaoConfig.getIdentityScope().clear();
    }

    public TeacherInfoDao getTeacherInfoDao() {
        return teacherInfoDao;
    }

    public QueueConfigDao getQueueConfigDao() {
        return queueConfigDao;
    }

    public NotificationTargetDao getNotificationTargetDao() {
        return notificationTargetDao;
    }

    public NotificationSourceDao getNotificationSourceDao() {
        return notificationSourceDao;
    }

    public NotificationDao getNotificationDao() {
        return notificationDao;
    }

}
