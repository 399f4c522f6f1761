/*
 * Keeps a last-modified value per course ID in the database from CourseDBUtils so callers can tell
 * whether a course needs refreshing. checkCourseVersion and updateCourseWithnotUpdate both find
 * the course through displayByCourseId on the Id column, the first to decide whether an update is
 * needed and the second to store the value from a CourseCheck. getRandom picks one stored course
 * ID by counting rows and reading a single row at an offset. The other methods are the same
 * greenDAO insert, update, delete and transaction wrappers, with the DAO bound once in getInstance
 * and released by clear.
 */
package com.alvodex.teacher.database.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alvodex.teacher.database.CourseDBUtils;
import com.alvodex.teacher.database.CourseDaoSession;
import com.alvodex.teacher.database.dao.CourseUpdateDao;
import com.alvodex.teacher.database.dao.CourseUpdateDao.Properties;
import cn.alvodex.teacher.database.model.CourseUpdate;
import com.alvodex.teacher.model.CourseCheck;
import cn.selvonia.commons.tools.RandomU;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class CourseUpdateService {
    private static Context mContext;
    private CourseUpdateDao dao;
    private SQLiteDatabase db;
    private static CourseUpdateService instance;

    private CourseUpdateService() {
    }

    public static CourseUpdateService getInstance(Context context) {
        if (instance == null) {
            instance = new CourseUpdateService();
            if (mContext == null)
                mContext = context;
            CourseDaoSession mDaoSession = CourseDBUtils.getDaoSession(mContext);
            instance.dao = mDaoSession.getCourseUpdateDao();
            instance.db = CourseDBUtils.getDb(mContext);
        }
        return instance;
    }

    public long insert(CourseUpdate courseUpdate) {
        return dao.insert(courseUpdate);
    }

    /**
     * INSERT OR REPLACE, so a row with the same key is overwritten rather than causing a conflict.
     */
    public long insertOrReplace(CourseUpdate CourseUpdate) {
        return dao.insertOrReplace(CourseUpdate);
    }

    /**
     * One insertOrReplace call per element, not one transaction; null or empty input returns at
     * once.
     */
    public void addList(List<CourseUpdate> courseUpdates) {
        if (courseUpdates == null || courseUpdates.isEmpty())
            return;
        CourseUpdate courseUpdate;
        for (int i = 0; i < courseUpdates.size(); i++) {
            courseUpdate = courseUpdates.get(i);
            dao.insertOrReplace(courseUpdate);
        }
    }

    /**
     * Deletes by _id without detaching entities already cached by greenDAO.
     */
    public void _delById(int id) {
        QueryBuilder<CourseUpdate> qb = dao.queryBuilder();
        DeleteQuery<CourseUpdate> bd = qb.where(Properties._id.eq(id)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    public void delAll() {
        dao.deleteAll();
    }

    public void update(CourseUpdate courseUpdate) {
        dao.update(courseUpdate);
    }

    public List<CourseUpdate> getAll() {
        QueryBuilder<CourseUpdate> qb = dao.queryBuilder();
        return qb.list();
    }

    public boolean isExist(int id) {
        QueryBuilder<CourseUpdate> qb = dao.queryBuilder();
        qb.where(Properties._id.eq(id));
        return qb.buildCount().count() > 0;
    }

    public CourseUpdate display(String id) {
        QueryBuilder<CourseUpdate> qb = dao.queryBuilder();
        qb.where(Properties._id.eq(id));
        return qb.unique();
    }

    public void delete(String id) {
        QueryBuilder<CourseUpdate> qb = dao.queryBuilder();
        DeleteQuery<CourseUpdate> bd = qb.where(Properties._id.eq(id)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    public void insertOrReplaceTx(CourseUpdate courseUpdate) {
        dao.insertOrReplaceInTx(courseUpdate);
    }

    public void updateTx(CourseUpdate courseUpdate) {
        dao.updateInTx(courseUpdate);
    }

    public void insertTx(List<CourseUpdate> courseUpdates) {
        dao.insertInTx(courseUpdates);
    }
    
    public void insertOrReplaceTx(List<CourseUpdate> courseUpdates) {
        dao.insertOrReplaceInTx(courseUpdates);
    }

    public void updateTx(List<CourseUpdate> courseUpdates) {
        dao.updateInTx(courseUpdates);
    }

    public void deleteTx(List<CourseUpdate> courseUpdates) {
        dao.deleteInTx(courseUpdates);
    }

    public static void clear() {
        if (instance != null)
            instance.db = null;
        instance = null;
        mContext = null;
    }

    /**
     * Filters on the Id column, which checkCourseVersion and updateCourseWithnotUpdate use as the
     * course ID key; null when no row matches.
     */
    public CourseUpdate displayByCourseId(String courseID) {
        QueryBuilder<CourseUpdate> qb = dao.queryBuilder();
        qb.where(CourseUpdateDao.Properties.Id.eq(courseID));
        return qb.unique();
    }

    /**
     * True when no row exists for the course or when the stored lastModified compares != to the
     * one in courseCheck, so a course never recorded always counts as needing an update.
     */
    public boolean checkCourseVersion(CourseCheck courseCheck) {
        CourseUpdate courseUpdate = displayByCourseId(courseCheck.getCourseID());
        return null == courseUpdate || courseUpdate.getLastModified() != courseCheck.getLastModified();
    }

    /**
     * Upserts the version row: creates and inserts one keyed by the course ID when missing,
     * otherwise overwrites lastModified on the loaded entity and updates it in place.
     */
    public void updateCourseWithnotUpdate(CourseCheck courseCheck) {
        CourseUpdate courseUpdate = displayByCourseId(courseCheck.getCourseID());
        if(null == courseUpdate) {
            courseUpdate = new CourseUpdate();
            courseUpdate.setId(courseCheck.getCourseID());
            courseUpdate.setLastModified(courseCheck.getLastModified());
            insert(courseUpdate);
        }else {
            courseUpdate.setId(courseCheck.getCourseID());
            courseUpdate.setLastModified(courseCheck.getLastModified());
            update(courseUpdate);
        }
    }

	/**
	 * 随机获取一门课程的课程ID
	 */
	public String getRandom() {
		// Counts all rows first so an empty table returns null before any offset is used.
		QueryBuilder<CourseUpdate> qb = dao.queryBuilder();
		long count = qb.buildCount().count();
		if(count == 0) {
			return null;
		}
		// The row count, cast to int, goes to RandomU.randomNum and the result becomes the offset;
		// with limit 1 at most one row is read, and unique() returns null if the offset lands past
		// the last row.
		int randomNum = RandomU.randomNum((int) count);
		qb.offset(randomNum);
		qb.limit(1);
		CourseUpdate unique = qb.unique();
		if(unique!=null){
			return unique.getId();
		}
		return null;
	}
}
