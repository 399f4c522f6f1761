/*
 * Records the last-modified stamp seen for each course in the teacher database, with the course id
 * as the row id. Callers test a server CourseUpdateState against the stored row with isOutdated,
 * then store its stamp with saveOrUpdate. saveOrUpdate looks the course up and either builds a new
 * row or updates the found one. findRandomCourseId counts the rows, skips a random offset and
 * returns the course id of the row it lands on.
 */
package cn.alvodex.teacher.database.helper;

import android.database.sqlite.SQLiteDatabase;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.database.TeacherDaoSession;
import cn.alvodex.teacher.database.TeacherDatabase;
import cn.alvodex.teacher.database.dao.CourseUpdateDao;
import cn.alvodex.teacher.database.model.CourseUpdate;
import cn.alvodex.teacher.model.CourseUpdateState;
import cn.selvonia.commons.tools.RandomU;

import org.greenrobot.greendao.query.QueryBuilder;

public class CourseUpdateManager {
    private static CourseUpdateManager manager;

    private SQLiteDatabase database;
    private CourseUpdateDao courseUpdateDao;

    private CourseUpdateManager() {
    }

    /**
     * The first call wires the DAO and the raw database. Later calls reuse them until release.
     */
    public static CourseUpdateManager getInstance() {
        if (manager == null) {
            manager = new CourseUpdateManager();
            TeacherDaoSession daoSession = TeacherDatabase.getDaoSession(CustomApplication.getAppContext());
            manager.courseUpdateDao = daoSession.getCourseUpdateDao();
            manager.database = TeacherDatabase.getDatabase(CustomApplication.getAppContext());
        }

        return manager;
    }

    public void save(CourseUpdate update) {
        courseUpdateDao.save(update);
    }


    public void deleteAll() {
        courseUpdateDao.deleteAll();
    }

    // 判断是否过时
    public boolean isOutdated(CourseUpdateState state) {
        // The state is outdated when no row exists for the course or the stored stamp differs from
        // the state's. A course seen for the first time therefore always counts as outdated.
        CourseUpdate record = findByCourseId(state.getCourseID());
        if (record == null || (record.getLastModified() != state.getLastModified())) {
            return true;
        }
        return false;
    }

    public void saveOrUpdate(CourseUpdateState state) {
        // The same lookup as isOutdated decides between a new row and an update of the existing
        // one.
        CourseUpdate record = findByCourseId(state.getCourseID());
        if (record == null) { //新建
            CourseUpdate updateTemp = new CourseUpdate();
            // The course id becomes the row id, which is the property findByCourseId matches on.
            updateTemp.setId(state.getCourseID());
            updateTemp.setLastModified(state.getLastModified());
            save(updateTemp);
        } else { //修改
            // The record was found by this same id, so only the stamp actually changes.
            record.setId(state.getCourseID());
            record.setLastModified(state.getLastModified());
            update(record);
        }
    }

    /**
     * 根据课程id 查询
     */
    public CourseUpdate findByCourseId(String courseId) {
        QueryBuilder<CourseUpdate> builder = courseUpdateDao.queryBuilder();
        // unique returns null when no row matches and throws if more than one matches.
        builder.where(CourseUpdateDao.Properties.id.eq(courseId));
        return builder.unique();
    }

    // 随机取一条记录的课程id，没有记录时返回null
    public String findRandomCourseId() {
        QueryBuilder<CourseUpdate> builder = courseUpdateDao.queryBuilder();
        // The rows are counted first so that an empty table returns null without a second query.
        long count = builder.buildCount().count();
        if (count == 0) return null;
        // The count is cast to int before choosing the offset. If the offset lands past the last
        // row, unique finds nothing and the null check below returns null.
        builder.offset(RandomU.randomNum((int) count));
        builder.limit(1);
        CourseUpdate courseUpdate = builder.unique();
        if (courseUpdate == null) {
            return null;
        }
        return courseUpdate.getId();
    }

    public void update(CourseUpdate update) {
        // Writes the entity's current values to the row with its key.
        courseUpdateDao.update(update);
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
}
