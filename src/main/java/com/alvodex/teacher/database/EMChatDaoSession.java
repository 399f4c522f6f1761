/*
 * Gives each session its own copy of the user DAO config, with the requested identity scope, and
 * exposes the DAO built from that copy.
 */
package com.alvodex.teacher.database;

import com.alvodex.teacher.database.entity.EMChatUserDao;
import com.alvodex.teacher.database.entity.ChatUser;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class EMChatDaoSession extends AbstractDaoSession {

    private final DaoConfig config;
    private final EMChatUserDao emChatUserDao;

    public EMChatDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning lets initIdentityScope set this session's scope without touching the config the
        // master keeps for other sessions.
        config = daoConfigMap.get(EMChatUserDao.class).clone();
        config.initIdentityScope(type);

        emChatUserDao = new EMChatUserDao(config, this);

        // Maps ChatUser to this DAO so the session's generic entity calls can find it.
        registerDao(ChatUser.class, emChatUserDao);
    }

    public EMChatUserDao getEMChatUserDao() {
        return emChatUserDao;
    }

}
