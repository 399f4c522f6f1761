/*
 * Gives shared access to CourseList rows in the database from OnlineTeachDBUtils, with the same
 * greenDAO insert, update, delete and transaction wrappers plus schedule queries on course status,
 * course ID and start time. getInstance takes no argument: on first use it reads the context from
 * TeacherApplication and binds the DAO and SQLiteDatabase. Start times are matched as epoch
 * milliseconds, so every time filter compares StartTime with Date.getTime() values. clear drops
 * the singleton and the stored context so the next getInstance call rebuilds both.
 */
package com.alvodex.teacher.database.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.database.OnlineTeachDBUtils;
import com.alvodex.teacher.database.OnlineTeachDaoSession;
import com.alvodex.teacher.database.dao.CourseListDao;
import com.alvodex.teacher.database.dao.CourseListDao.Properties;
import com.alvodex.teacher.database.model.CourseList;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.Date;
import java.util.List;

public class CourseListService {
    private static Context mContext;
    private CourseListDao dao;
    private SQLiteDatabase db;
    private static CourseListService instance;

    private CourseListService() {
    }

    /**
     * Callers pass no context, so the first call depends on TeacherApplication.context() returning
     * a usable context at that moment; later calls reuse the bound DAO.
     */
    public static CourseListService getInstance() {
        if (instance == null) {
            instance = new CourseListService();
            if (mContext == null)
                mContext = TeacherApplication.context();
            OnlineTeachDaoSession mDaoSession = OnlineTeachDBUtils.getDaoSession(mContext);
            instance.dao = mDaoSession.getCourseListDao();
            instance.db = OnlineTeachDBUtils.getDb(mContext);
        }
        return instance;
    }

    public long insert(CourseList courseList) {
        return dao.insert(courseList);
    }

    public long insertOrReplace(CourseList CourseList) {
        return dao.insertOrReplace(CourseList);
    }

    /**
     * Writes each element with its own insertOrReplace call rather than one transaction; null or
     * empty input does nothing.
     */
    public void addList(List<CourseList> courseLists) {
        if (courseLists == null || courseLists.isEmpty())
            return;
        CourseList courseList;
        for (int i = 0; i < courseLists.size(); i++) {
            courseList = courseLists.get(i);
            dao.insertOrReplace(courseList);
        }
    }

    /**
     * Deletes rows whose _id equals id; cached entities in greenDAO's identity scope are not
     * detached.
     */
    public void _delById(int id) {
        QueryBuilder<CourseList> qb = dao.queryBuilder();
        DeleteQuery<CourseList> bd = qb.where(Properties._id.eq(id)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    public void delAll() {
        dao.deleteAll();
    }

    public void update(CourseList courseList) {
        dao.update(courseList);
    }

    public List<CourseList> getAll() {
        QueryBuilder<CourseList> qb = dao.queryBuilder();
        return qb.list();
    }

    public boolean isExist(int id) {
        QueryBuilder<CourseList> qb = dao.queryBuilder();
        qb.where(Properties._id.eq(id));
        qb.buildCount().count();
        return qb.buildCount().count() > 0;
    }

    public CourseList display(String id) {
        QueryBuilder<CourseList> qb = dao.queryBuilder();
        qb.where(Properties._id.eq(id));
        return qb.unique();
    }

    /**
     * Same _id delete as _delById but with the id passed as a string.
     */
    public void delete(String id) {
        QueryBuilder<CourseList> qb = dao.queryBuilder();
        DeleteQuery<CourseList> bd = qb.where(Properties._id.eq(id)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    public void insertOrReplaceTx(CourseList courseList) {
        dao.insertOrReplaceInTx(courseList);
    }

    public void updateTx(CourseList courseList) {
        dao.updateInTx(courseList);
    }

    public void insertTx(List<CourseList> courseLists) {
        dao.insertInTx(courseLists);
    }
    
    public void insertOrReplaceTx(List<CourseList> courseLists) {
        dao.insertOrReplaceInTx(courseLists);
    }

    public void updateTx(List<CourseList> courseLists) {
        dao.updateInTx(courseLists);
    }

    public void deleteTx(List<CourseList> courseLists) {
        dao.deleteInTx(courseLists);
    }

    public static void clear() {
        if (instance != null)
            instance.db = null;
        instance = null;
        mContext = null;
    }

    /**
     * Returns every row with this CourseStatus, in no set order.
     */
    public List<CourseList> getCourseListByStatus(int status) {
        QueryBuilder<CourseList> qb = dao.queryBuilder();
        qb.where(Properties.CourseStatus.eq(status));
        return qb.list();
    }

    /**
     * The window starts at the current moment and spans time milliseconds; for example time =
     * 3600000 selects rows with this status whose StartTime falls within the next hour, both ends
     * included by SQL BETWEEN.
     */
    public List<CourseList> getCourseListByStatusAndDate(int status, long time) {
        Date date = new Date();
        QueryBuilder<CourseList> qb = dao.queryBuilder();
        qb.where(Properties.CourseStatus.eq(status), Properties.StartTime.between(date.getTime(), date.getTime() + time));
        return qb.list();
    }

    /**
     * Matches both the start time in milliseconds and the course ID; unique() gives null when none
     * match and throws if several rows share both values.
     */
    public CourseList displayByStartTimeAndCourseID(Date startTime,String CourseID){
        QueryBuilder<CourseList> qb = dao.queryBuilder();
        qb.where(Properties.StartTime.eq(startTime.getTime()), Properties.CourseId.eq(CourseID));
        return qb.unique();
    }

    public List<CourseList> getCourseListByCourseID(String courseID) {
        QueryBuilder<CourseList> qb = dao.queryBuilder();
        qb.where(Properties.CourseId.eq(courseID));
        return qb.list();
    }

    /**
     * Strictly later than now, so a session starting at this exact millisecond is left out; no
     * ordering is applied to the result.
     */
    public List<CourseList> getCourseListAfterCurrentTime() {
        QueryBuilder<CourseList> qb = dao.queryBuilder();
        long dateTimeMillis = new Date().getTime();
        qb.where(Properties.StartTime.gt(dateTimeMillis));
        return qb.list();
    }

}
