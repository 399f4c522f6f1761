/*
 * Holds the single LoginRecord DAO over the server database. The constructor copies the
 * LoginRecordDao config from the master's map, gives the copy an identity scope of the requested
 * type and registers the DAO for LoginRecord, while clear() drops the entities cached in that
 * scope.
 */
package com.alvodex.teacher.database;

import android.database.sqlite.SQLiteDatabase;

import com.alvodex.teacher.database.dao.LoginRecordDao;
import cn.alvodex.teacher.database.model.LoginRecord;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
* 目前只有LoginRecord
*/
public class ServerDaoSession extends AbstractDaoSession {

    private final DaoConfig loginRecordDaoConfig;

    private final LoginRecordDao loginRecordDao;

    public ServerDaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps this session's cache separate from the caches of other sessions made by
        // the same master.
        loginRecordDaoConfig = daoConfigMap.get(LoginRecordDao.class).clone();
        loginRecordDaoConfig.initIdentityScope(type);

        loginRecordDao = new LoginRecordDao(loginRecordDaoConfig, this);

        registerDao(LoginRecord.class, loginRecordDao);
    }
    
    public void clear() {
        loginRecordDaoConfig.getIdentityScope().clear();
    }

    public LoginRecordDao getLoginRecordDao() {
        return loginRecordDao;
    }

}
