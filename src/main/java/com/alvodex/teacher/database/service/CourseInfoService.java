/*
 * Provides one shared, lazily built accessor for CourseInfo rows in the database from
 * CourseDBUtils, wrapping greenDAO insert, update, delete and query calls. getInstance binds the
 * DAO and SQLiteDatabase on first use, and clear drops them so the next getInstance call rebinds
 * with the context it is given. Methods without a suffix filter on the _id column, while the ById
 * variants filter on the Id column. Methods ending in Tx hand the work to greenDAO's InTx calls,
 * which run inside one database transaction.
 */
package com.alvodex.teacher.database.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alvodex.teacher.database.CourseDBUtils;
import com.alvodex.teacher.database.CourseDaoSession;
import com.alvodex.teacher.database.dao.CourseInfoDao;
import com.alvodex.teacher.database.dao.CourseInfoDao.Properties;
import com.alvodex.teacher.database.model.CourseInfo;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class CourseInfoService {
    /**
     * Static and only set while null, so the context passed to getInstance matters only on the
     * first call after start-up or after clear.
     */
    private static Context mContext;
    private CourseInfoDao dao;
    private SQLiteDatabase db;
    private static CourseInfoService instance;

    private CourseInfoService() {
    }

    public static CourseInfoService getInstance(Context context) {
        if (instance == null) {
            instance = new CourseInfoService();
            if (mContext == null)
                mContext = context;
            CourseDaoSession mDaoSession = CourseDBUtils.getDaoSession(mContext);
            instance.dao = mDaoSession.getCourseInfoDao();
            instance.db = CourseDBUtils.getDb(mContext);
        }
        return instance;
    }

    public long insert(CourseInfo courseInfo) {
        return dao.insert(courseInfo);
    }

    /**
     * Uses SQLite INSERT OR REPLACE, so a row with the same key is replaced instead of making the
     * insert fail as plain insert would.
     */
    public long insertOrReplace(CourseInfo CourseInfo) {
        return dao.insertOrReplace(CourseInfo);
    }

    /**
     * Each element gets its own insertOrReplace call rather than one shared transaction, so a
     * failure partway leaves the earlier rows stored; null or empty input returns without touching
     * the database.
     */
    public void addList(List<CourseInfo> courseInfos) {
        if (courseInfos == null || courseInfos.isEmpty())
            return;
        CourseInfo courseInfo;
        for (int i = 0; i < courseInfos.size(); i++) {
            courseInfo = courseInfos.get(i);
            dao.insertOrReplace(courseInfo);
        }
    }

    /**
     * Deletes by the _id column through a DeleteQuery; because entities are not detached, objects
     * already loaded into greenDAO's identity scope stay cached after their rows are gone.
     */
    public void _delById(int id) {
        QueryBuilder<CourseInfo> qb = dao.queryBuilder();
        DeleteQuery<CourseInfo> bd = qb.where(Properties._id.eq(id)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    public void delAll() {
        dao.deleteAll();
    }

    public void update(CourseInfo courseInfo) {
        dao.update(courseInfo);
    }

    public List<CourseInfo> getAll() {
        QueryBuilder<CourseInfo> qb = dao.queryBuilder();
        return qb.list();
    }

    public boolean isExist(int id) {
        QueryBuilder<CourseInfo> qb = dao.queryBuilder();
        qb.where(Properties._id.eq(id));
        qb.buildCount().count();
        return qb.buildCount().count() > 0;
    }

	public boolean isExistById(String id) {
		QueryBuilder<CourseInfo> qb = dao.queryBuilder();
		qb.where(Properties.Id.eq(id));
		qb.buildCount().count();
		return qb.buildCount().count() > 0;
	}

    public CourseInfo display(String id) {
        QueryBuilder<CourseInfo> qb = dao.queryBuilder();
        qb.where(Properties._id.eq(id));
        // unique() returns null when nothing matches and throws if more than one row matches.
        return qb.unique();
    }

	public CourseInfo displayById(String id) {
		QueryBuilder<CourseInfo> qb = dao.queryBuilder();
		qb.where(Properties.Id.eq(id));
		return qb.unique();
	}
    
    public void delete(String id) {
        QueryBuilder<CourseInfo> qb = dao.queryBuilder();
        DeleteQuery<CourseInfo> bd = qb.where(Properties._id.eq(id)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

	public void deleteById(String id) {
		QueryBuilder<CourseInfo> qb = dao.queryBuilder();
		DeleteQuery<CourseInfo> bd = qb.where(Properties.Id.eq(id)).buildDelete();
		bd.executeDeleteWithoutDetachingEntities();
	}

    /**
     * The single-entity overloads still go through greenDAO's InTx calls, so even one write is
     * wrapped in a transaction.
     */
    public void insertOrReplaceTx(CourseInfo courseInfo) {
        dao.insertOrReplaceInTx(courseInfo);
    }

    public void updateTx(CourseInfo courseInfo) {
        dao.updateInTx(courseInfo);
    }

    public void insertTx(List<CourseInfo> courseInfos) {
        dao.insertInTx(courseInfos);
    }
    
    public void insertOrReplaceTx(List<CourseInfo> courseInfos) {
        dao.insertOrReplaceInTx(courseInfos);
    }

    public void updateTx(List<CourseInfo> courseInfos) {
        dao.updateInTx(courseInfos);
    }

    public void deleteTx(List<CourseInfo> courseInfos) {
        dao.deleteInTx(courseInfos);
    }

	/**
	 * Resets the singleton; code still holding the old instance keeps its DAO, because only db is
	 * cleared on it.
	 */
	public static void clear() {
		if (instance != null)
			instance.db = null;
		instance = null;
		mContext = null;
	}

	/**
	 *	设置基本单元信息不存在的时候插入course信息
	 */
	public void insertIfNotExist(String courseid) {
		// Looks up by the Id column; when no row matches, the new entity gets only that Id set
		// before the plain insert.
		CourseInfo courseInfo =displayById(courseid);
		if (courseInfo==null){
			courseInfo = new CourseInfo();
			courseInfo.setId(courseid);
			insert(courseInfo);
		}
	}
}
