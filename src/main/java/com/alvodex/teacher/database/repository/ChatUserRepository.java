/*
 * Singleton over the user DAO taken from DatabaseHelper's shared session, offering lookups by id,
 * chat username and user type, plus save and delete. getInstance fills the DAO and database
 * fields, so every other method depends on it having run, and on first use it opens the database
 * through the application context.
 */
package com.alvodex.teacher.database.repository;

import android.database.sqlite.SQLiteDatabase;

import cn.alvodex.teacher.CustomApplication;

import com.alvodex.teacher.database.DatabaseHelper;
import com.alvodex.teacher.database.EMChatDaoSession;
import com.alvodex.teacher.database.entity.ChatUser;
import com.alvodex.teacher.database.entity.EMChatUserDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ChatUserRepository {
    static private ChatUserRepository instance = null;

    private SQLiteDatabase database;

    private EMChatUserDao dao;

    private ChatUserRepository() {

    }

    public static ChatUserRepository getInstance() {
        if (instance == null) {
            instance = new ChatUserRepository();
            // The session is fetched first because it opens the database; getDatabase then returns
            // the handle already open.
            EMChatDaoSession session = DatabaseHelper.getDaoSession(CustomApplication.getContext());
            instance.dao = session.getEMChatUserDao();
            instance.database = DatabaseHelper.getDatabase(CustomApplication.getContext());
        }
        return instance;
    }

    public void save(ChatUser obj) {
        // saveInTx updates the row when the entity has a key and inserts it otherwise, inside one
        // transaction.
        dao.saveInTx(obj);
    }

    public void deleteAll() {
        dao.deleteAll();
    }

    public void saveAll(List<ChatUser> chatUsers) {
        // Rows with the same primary key are replaced, and the whole list is written in one
        // transaction.
        dao.insertOrReplaceInTx(chatUsers);
    }

    public ChatUser findFirst(String easemobName) {
        QueryBuilder<ChatUser> queryBuilder = dao.queryBuilder();
        queryBuilder.where(EMChatUserDao.Properties.Easemob_username.eq(easemobName));
        // With limit 1, unique() returns the first match instead of throwing when several rows
        // share the name; it gives null when none match.
        queryBuilder.limit(1);
        return queryBuilder.unique();
    }

    public List<ChatUser> findTeachersExceptSelf() {
        QueryBuilder<ChatUser> obj = dao.queryBuilder();
        obj.where(EMChatUserDao.Properties.User_type.eq("TEACHER"),
                EMChatUserDao.Properties.Id.notEq(CustomApplication.getUserId() + ""));
        return obj.list();
    }

    public List<ChatUser> findStudents() {
        QueryBuilder<ChatUser> queryBuilder = dao.queryBuilder();
        queryBuilder.where(EMChatUserDao.Properties.User_type.eq("STUDENT"));
        return queryBuilder.list();
    }

    public void deleteById(String id) {
        // Deletes in SQL without detaching entities, so ChatUser objects already cached in the
        // session stay in memory.
        dao.queryBuilder()
                .where(EMChatUserDao.Properties.Id.eq(id))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public ChatUser findById(String friendId) {
        QueryBuilder<ChatUser> queryBuilder = dao.queryBuilder();
        queryBuilder.where(EMChatUserDao.Properties.Id.eq(friendId));
        // No limit here: unique() returns null on no match and throws if two rows share the id.
        return queryBuilder.unique();
    }
}
