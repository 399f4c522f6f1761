/*
 * Creates a session over the Emsemob database with a single DAO for EMChatUser entities. The DAO
 * is built on a cloned config carrying its own identity scope of the requested type, and it is
 * registered by entity class so that generic session calls reach it.
 */
package com.alvodex.teacher.database;

import android.database.sqlite.SQLiteDatabase;

import com.alvodex.teacher.database.dao.EMChatUserDao;
import com.alvodex.teacher.database.model.EMChatUser;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class EmsemobDaoSession extends AbstractDaoSession {

    private final DaoConfig eMChatUserDaoConfig;

    private final EMChatUserDao eMChatUserDao;

    public EmsemobDaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        eMChatUserDaoConfig = daoConfigMap.get(EMChatUserDao.class).clone();
        eMChatUserDaoConfig.initIdentityScope(type);

        eMChatUserDao = new EMChatUserDao(eMChatUserDaoConfig, this);

        registerDao(EMChatUser.class, eMChatUserDao);

    }
    
    public void clear() {
        // Drops only the cached EMChatUser objects; stored rows are untouched.
        eMChatUserDaoConfig.getIdentityScope().clear();
    }

    public EMChatUserDao getEMChatUserDao() {
        return eMChatUserDao;
    }

}
