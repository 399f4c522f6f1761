/*
 * Stores EMChatUser records in the database from EmsemobDBUtils and looks them up by _id, Id,
 * Easemob_username, Username or User_type. getInstance binds the DAO and SQLiteDatabase on first
 * use with the given context, and clear releases them so the next call rebinds. getTeacherList and
 * getStudentList split records by the User_type string, and the teacher list drops the signed-in
 * user by comparing Id with TeacherApplication.userID(). Inserts, updates and deletes come both as
 * single greenDAO calls and as Tx variants that run in one transaction.
 */
package com.alvodex.teacher.database.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.database.EmsemobDBUtils;
import com.alvodex.teacher.database.EmsemobDaoSession;
import com.alvodex.teacher.database.dao.EMChatUserDao;
import com.alvodex.teacher.database.dao.EMChatUserDao.Properties;
import com.alvodex.teacher.database.model.EMChatUser;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class EMChatUserService {
    private static Context mContext;
    private EMChatUserDao dao;
    private SQLiteDatabase db;
    private static EMChatUserService instance;

    private EMChatUserService() {
    }

    public static EMChatUserService getInstance(Context context) {
        if (instance == null) {
            instance = new EMChatUserService();
            if (mContext == null)
                mContext = context;
            EmsemobDaoSession mDaoSession = EmsemobDBUtils.getDaoSession(mContext);
            instance.dao = mDaoSession.getEMChatUserDao();
            instance.db = EmsemobDBUtils.getDb(mContext);
        }
        return instance;
    }

    public long insert(EMChatUser eMChatUser) {
        return dao.insert(eMChatUser);
    }

    /**
     * INSERT OR REPLACE, so an existing row with the same key is replaced instead of failing.
     */
    public long insertOrReplace(EMChatUser EMChatUser) {
        return dao.insertOrReplace(EMChatUser);
    }

    /**
     * Each element is written with its own insertOrReplace call, not in one transaction; null or
     * empty input returns without writing.
     */
    public void addList(List<EMChatUser> eMChatUsers) {
        if (eMChatUsers == null || eMChatUsers.isEmpty())
            return;
        EMChatUser eMChatUser;
        for (int i = 0; i < eMChatUsers.size(); i++) {
            eMChatUser = eMChatUsers.get(i);
            dao.insertOrReplace(eMChatUser);
        }
    }

    /**
     * Deletes by _id without detaching entities greenDAO already holds in memory.
     */
    public void _delById(int id) {
        QueryBuilder<EMChatUser> qb = dao.queryBuilder();
        DeleteQuery<EMChatUser> bd = qb.where(Properties._id.eq(id)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    public void delAll() {
        dao.deleteAll();
    }

    public void update(EMChatUser eMChatUser) {
        dao.update(eMChatUser);
    }

    public List<EMChatUser> getAll() {
        QueryBuilder<EMChatUser> qb = dao.queryBuilder();
        return qb.list();
    }

    public boolean isExist(int id) {
        QueryBuilder<EMChatUser> qb = dao.queryBuilder();
        qb.where(Properties._id.eq(id));
        qb.buildCount().count();
        return qb.buildCount().count() > 0;
    }

	/**
	 * Same count check as isExist but on the Id column with a string value.
	 */
	public boolean isExistById(String id) {
		QueryBuilder<EMChatUser> qb = dao.queryBuilder();
		qb.where(Properties.Id.eq(id));
		qb.buildCount().count();
		return qb.buildCount().count() > 0;
	}

    public EMChatUser display(String id) {
        QueryBuilder<EMChatUser> qb = dao.queryBuilder();
        qb.where(Properties._id.eq(id));
        return qb.unique();
    }
    
	/**
	 * Looks up by Id; unique() returns null when none match and throws if several rows share the
	 * Id.
	 */
	public EMChatUser displayById(String id) {
		QueryBuilder<EMChatUser> qb = dao.queryBuilder();
		qb.where(Properties.Id.eq(id));
		return qb.unique();
	}
    
    public void delete(String id) {
        QueryBuilder<EMChatUser> qb = dao.queryBuilder();
        DeleteQuery<EMChatUser> bd = qb.where(Properties._id.eq(id)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

	/**
	 * Deletes every row with this Id, leaving any loaded entities attached.
	 */
	public void deleteById(String id) {
		QueryBuilder<EMChatUser> qb = dao.queryBuilder();
		DeleteQuery<EMChatUser> bd = qb.where(Properties.Id.eq(id)).buildDelete();
		bd.executeDeleteWithoutDetachingEntities();
	}

    public void insertOrReplaceTx(EMChatUser eMChatUser) {
        dao.insertOrReplaceInTx(eMChatUser);
    }

    public void updateTx(EMChatUser eMChatUser) {
        dao.updateInTx(eMChatUser);
    }

    public void insertTx(List<EMChatUser> eMChatUsers) {
        dao.insertInTx(eMChatUsers);
    }
    
    public void insertOrReplaceTx(List<EMChatUser> eMChatUsers) {
        dao.insertOrReplaceInTx(eMChatUsers);
    }

    public void updateTx(List<EMChatUser> eMChatUsers) {
        dao.updateInTx(eMChatUsers);
    }

    public void deleteTx(List<EMChatUser> eMChatUsers) {
        dao.deleteInTx(eMChatUsers);
    }

	public static void clear() {
		if (instance != null)
			instance.db = null;
		instance = null;
		mContext = null;
	}

	/**
	 * limit(1) caps the query at one row, so when several records share an Easemob_username
	 * unique() returns the first instead of throwing; null when none match.
	 */
	public EMChatUser displayByEMName(String emUsername) {
		QueryBuilder<EMChatUser> qb = dao.queryBuilder();
		qb.where(Properties.Easemob_username.eq(emUsername));
		qb.limit(1);
		return qb.unique();
	}

	/**
	 * Removes every row with this Username, not just one.
	 */
	public void deleteByUsername(String username) {
		QueryBuilder<EMChatUser> qb = dao.queryBuilder();
		DeleteQuery<EMChatUser> bd = qb.where(Properties.Username.eq(username)).buildDelete();
		bd.executeDeleteWithoutDetachingEntities();
	}

	/**
	 * userID() is turned into a string with +"" to compare against the string Id column, so the
	 * list holds TEACHER rows other than the current user.
	 */
	public List<EMChatUser> getTeacherList(){
		QueryBuilder<EMChatUser> qb = dao.queryBuilder();
		qb.where(EMChatUserDao.Properties.User_type.eq("TEACHER"),
				EMChatUserDao.Properties.Id.notEq(TeacherApplication.userID()+""));
		return qb.list();
	}

	/**
	 * Unlike getTeacherList, no user is excluded here.
	 */
	public List<EMChatUser> getStudentList(){
		QueryBuilder<EMChatUser> qb = dao.queryBuilder();
		qb.where(EMChatUserDao.Properties.User_type.eq("STUDENT"));
		return qb.list();
	}
}
