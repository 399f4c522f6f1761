/*
 * Keeps a singleton over the course-list table of the online-teach database, which holds
 * CourseSchedule rows. Writes insert or replace one row or a whole list in a single transaction.
 * Reads select by status inside a time window starting now, by start time after now, or by exact
 * start time plus course id. All times are compared with the startTime column as epoch
 * milliseconds.
 */
package cn.alvodex.teacher.database.helper;

import android.database.sqlite.SQLiteDatabase;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.database.OnlineTeachDaoSession;
import cn.alvodex.teacher.database.OnlineTeachDatabase;
import cn.alvodex.teacher.database.dao.CourseListDao;
import cn.alvodex.teacher.database.model.CourseSchedule;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 这里影响到的表{@link CourseListDao}
 */

public class CourseListManager {
    private static CourseListManager manager;

    private SQLiteDatabase database;
    private CourseListDao courseListDao;

    private CourseListManager() {
    }

    /**
     * The first call wires the DAO and the raw database. Later calls reuse them until release.
     */
    public static CourseListManager getInstance() {
        if (manager == null) {
            manager = new CourseListManager();
            OnlineTeachDaoSession daoSession = OnlineTeachDatabase.getDaoSession(CustomApplication.getAppContext());
            manager.courseListDao = daoSession.getCourseListDao();
            manager.database = OnlineTeachDatabase.getDatabase(CustomApplication.getAppContext());
        }

        return manager;
    }


    public void insert(CourseSchedule course) {
        // A row with the same key is overwritten instead of causing a constraint failure.
        courseListDao.insertOrReplace(course);
    }


    public void deleteAll() {
        courseListDao.deleteAll();
    }

    /**
     * 查询从现在起某个时间差之内开始的记录
     *
     * @param status   查询的状态
     * @param duration 时间差
     */
    public List<CourseSchedule> findWithinDuration(int status, long duration) {
        // One timestamp serves as both window bounds, and BETWEEN includes both ends. For example,
        // now=1000 and duration=600000 match start times from 1000 to 601000. A negative duration
        // gives a low bound above the high bound, so nothing matches.
        Date now = new Date();
        QueryBuilder<CourseSchedule> queryBuilder = courseListDao.queryBuilder();
        queryBuilder.where(
                CourseListDao.Properties.courseStatus.eq(status),
                CourseListDao.Properties.startTime.between(now.getTime(), now.getTime() + duration));
        return queryBuilder.list();
    }

    /**
     * The slots that start after now (RemoteCourseAlarmU sets their alarms).
     */
    public List<CourseSchedule> findAfterNow() {
        QueryBuilder<CourseSchedule> queryBuilder = courseListDao.queryBuilder();
        // The comparison is strictly greater, so a course starting at this exact millisecond is
        // left out.
        queryBuilder.where(CourseListDao.Properties.startTime.gt(new Date().getTime()));
        return queryBuilder.list();
    }

    public void insertAll(List<CourseSchedule> courses) {
        // The whole list is written in one transaction, and rows whose key already exists are
        // replaced.
        courseListDao.insertOrReplaceInTx(courses);
    }


    /**
     * The next getInstance builds a new manager.
     */
    public static void release() {
        if (manager != null) {
            manager.database = null;
        }
        manager = null;
    }

    /**
     * A null date throws on getTime. unique returns null when nothing matches and throws when more
     * than one row matches.
     */
    public CourseSchedule findByDateAndKey(Date key, String value) {
        QueryBuilder<CourseSchedule> queryBuilder = courseListDao.queryBuilder();
        queryBuilder.where(
                CourseListDao.Properties.startTime.eq(key.getTime()),
                CourseListDao.Properties.courseId.eq(value));
        return queryBuilder.unique();
    }
}
