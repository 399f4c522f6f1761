/*
 * Builds one session's set of DAOs from a master's config map. Each of the six configs is cloned,
 * given the requested identity scope, wrapped in its DAO and registered against its entity class,
 * so generic session operations can find the right DAO. The getters return the instances created
 * in the constructor. The login-info DAO has no getter here and is reachable through the session's
 * class-keyed registration.
 */
package cn.alvodex.teacher.database;

import cn.alvodex.teacher.database.dao.CourseUpdateDao;
import cn.alvodex.teacher.database.dao.LoginInfoDao;
import cn.alvodex.teacher.database.dao.NotificationDao;
import cn.alvodex.teacher.database.dao.NotificationSourceDao;
import cn.alvodex.teacher.database.dao.NotificationTargetDao;
import cn.alvodex.teacher.database.dao.TeacherInfoDao;
import cn.alvodex.teacher.database.model.CourseUpdate;
import cn.alvodex.teacher.database.model.LoginInfo;
import cn.alvodex.teacher.database.model.Notification2;
import cn.alvodex.teacher.database.model.NotificationSource;
import cn.alvodex.teacher.database.model.NotificationTarget;
import cn.alvodex.teacher.database.model.UserInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 继承自 AbstractDaoSession,需要再此增加每个table 的 dao 对象和初始化
 */

public class TeacherDaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the master's configs, so each session's identity scope stays
     * apart from other sessions made from the same master.
     */
    private final DaoConfig loginInfoConfig;
    private final DaoConfig teacherInfoConfig;
    private final DaoConfig notificationConfig;
    private final DaoConfig courseUpdateConfig;
    private final DaoConfig notificationTargetConfig;
    private final DaoConfig notificationSourceConfig;

    private final LoginInfoDao loginInfoDao;
    private final TeacherInfoDao teacherInfoDao;
    private final NotificationDao notificationDao;
    private final CourseUpdateDao courseUpdateDao;
    private final NotificationTargetDao notificationTargetDao;
    private final NotificationSourceDao notificationSourceDao;

    /**
     * daoConfigMap must hold an entry for all six DAO classes, as TeacherDaoMaster's constructor
     * registers them. A missing one returns null, and clone() then throws.
     */
    public TeacherDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope leaves the master's shared config untouched. Session
        // scope caches entities, while IdentityScopeType.None does not.
        loginInfoConfig = daoConfigMap.get(LoginInfoDao.class).clone();
        loginInfoConfig.initIdentityScope(type);
        teacherInfoConfig = daoConfigMap.get(TeacherInfoDao.class).clone();
        teacherInfoConfig.initIdentityScope(type);

        notificationConfig = daoConfigMap.get(NotificationDao.class).clone();
        notificationConfig.initIdentityScope(type);

        courseUpdateConfig = daoConfigMap.get(CourseUpdateDao.class).clone();
        courseUpdateConfig.initIdentityScope(type);

        notificationTargetConfig = daoConfigMap.get(NotificationTargetDao.class).clone();
        notificationTargetConfig.initIdentityScope(type);

        notificationSourceConfig = daoConfigMap.get(NotificationSourceDao.class).clone();
        notificationSourceConfig.initIdentityScope(type);

        // Every config already carries its identity scope here, so each DAO is built over a fully
        // initialised config and this session.
        loginInfoDao = new LoginInfoDao(loginInfoConfig, this);
        teacherInfoDao = new TeacherInfoDao(teacherInfoConfig, this);
        notificationDao = new NotificationDao(notificationConfig, this);
        courseUpdateDao = new CourseUpdateDao(courseUpdateConfig, this);
        notificationTargetDao = new NotificationTargetDao(notificationTargetConfig, this);
        notificationSourceDao = new NotificationSourceDao(notificationSourceConfig, this);

        // Keys are entity classes, not DAO classes. TeacherInfoDao is registered for UserInfo, so
        // generic session calls on a UserInfo entity are routed to it.
        registerDao(LoginInfo.class, loginInfoDao);
        registerDao(UserInfo.class, teacherInfoDao);
        registerDao(Notification2.class, notificationDao);
        registerDao(CourseUpdate.class, courseUpdateDao);
        registerDao(NotificationTarget.class, notificationTargetDao);
        registerDao(NotificationSource.class, notificationSourceDao);

    }


    /**
     * Each getter returns the same DAO instance for the whole life of this session.
     */
    public TeacherInfoDao getTeacherInfoDao() {
        return teacherInfoDao;
    }

    public NotificationDao getNotificationDao() {
        return notificationDao;
    }

    public CourseUpdateDao getCourseUpdateDao() {
        return courseUpdateDao;
    }

    public NotificationTargetDao getNotificationTargetDao() {
        return notificationTargetDao;
    }

    public NotificationSourceDao getNotificationSourceDao() {
        return notificationSourceDao;
    }

}
