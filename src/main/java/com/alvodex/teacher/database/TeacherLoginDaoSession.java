/*
 * Gives one session its own LoginInfoDao. It copies the master's config, gives the copy an
 * identity scope of the requested type, and registers the DAO so that generic session calls on
 * LoginInfo reach it.
 */
package com.alvodex.teacher.database;

import android.database.sqlite.SQLiteDatabase;

import com.alvodex.teacher.database.dao.LoginInfoDao;
import cn.alvodex.teacher.database.model.LoginInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
 * 目前只有LoginInfo
 */
public class TeacherLoginDaoSession extends AbstractDaoSession {

    private final DaoConfig loginInfoDaoConfig;

    private final LoginInfoDao loginInfoDao;

    public TeacherLoginDaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that this session's identity cache is not shared with other sessions built
        // from the same map.
        loginInfoDaoConfig = daoConfigMap.get(LoginInfoDao.class).clone();
        loginInfoDaoConfig.initIdentityScope(type);

        loginInfoDao = new LoginInfoDao(loginInfoDaoConfig, this);

        registerDao(LoginInfo.class, loginInfoDao);
    }

    public void clear() {
        // Drops only the cached LoginInfo objects; later loads build new objects from the database
        // rows.
        loginInfoDaoConfig.getIdentityScope().clear();
    }

    public LoginInfoDao getLoginInfoDao() {
        return loginInfoDao;
    }

}
