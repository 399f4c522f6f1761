/*
 * Keeps a singleton over login records in the server database. Records can be inserted or
 * replaced, cleared, listed in full, or read back one at a time as the row with the highest RowId.
 */
package cn.alvodex.teacher.database.helper;

import android.database.sqlite.SQLiteDatabase;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.database.ServerDaoSession;
import cn.alvodex.teacher.database.ServerDatabase;
import cn.alvodex.teacher.database.dao.LoginRecordDao;
import cn.alvodex.teacher.database.model.LoginRecord;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class LoginRecordManager {
    private static LoginRecordManager manager;

    private SQLiteDatabase database;
    private LoginRecordDao loginRecordDao;

    private LoginRecordManager() {
    }

    /**
     * The first call wires the DAO and the raw database. Later calls reuse them.
     */
    public static LoginRecordManager getInstance() {
        if (manager == null) {
            manager = new LoginRecordManager();
            ServerDaoSession daoSession = ServerDatabase.getDaoSession(CustomApplication.getAppContext());
            manager.loginRecordDao = daoSession.getLoginRecordDao();
            manager.database = ServerDatabase.getDatabase(CustomApplication.getAppContext());
        }
        return manager;
    }


    public void insert(LoginRecord loginRecord) {
        // A record with the same key overwrites the stored one.
        loginRecordDao.insertOrReplace(loginRecord);
    }

    public void deleteAll() {
        loginRecordDao.deleteAll();
    }

    /**
     * 查询所有的登录记录
     */
    public List<LoginRecord> loadAll() {
        // No ordering is applied, so rows come back in whatever order the database returns them.
        return loginRecordDao.queryBuilder().list();
    }

    /**
     * 查询最新的登录记录
     */
    public LoginRecord findLatest() {
        QueryBuilder<LoginRecord> queryBuilder = loginRecordDao.queryBuilder();
        // Sorting by RowId descending and limiting to 1 leaves at most one row, the one with the
        // highest RowId. An empty table returns null.
        queryBuilder.orderDesc(LoginRecordDao.Properties.RowId);
        queryBuilder.limit(1);
        return queryBuilder.unique();
    }
}
