/*
 * Keeps a lazily created singleton over the cache-statistic DAO of the config database. Lookups
 * and deletes both match the given key against the type column. release drops the instance, so the
 * next getInstance fetches a fresh session and database.
 */
package cn.alvodex.teacher.database.helper;

import android.database.sqlite.SQLiteDatabase;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.database.ConfigDaoSession;
import cn.alvodex.teacher.database.ConfigDatabase;
import cn.alvodex.teacher.database.dao.CacheStatisticDao;
import cn.alvodex.teacher.database.model.CacheStatistic;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class CacheStatisticManager {

    private static CacheStatisticManager manager;
    private CacheStatisticDao cacheStatisticDao;
    private SQLiteDatabase database;

    private CacheStatisticManager() {
    }

    /**
     * The first call wires the DAO and the raw database from the application context. Later calls
     * return that same object until release is called.
     */
    public static CacheStatisticManager getInstance() {
        if (manager == null) {
            manager = new CacheStatisticManager();
            ConfigDaoSession daoSession = ConfigDatabase.getDaoSession(CustomApplication.getAppContext());
            manager.cacheStatisticDao = daoSession.getCacheStatisticDao();
            manager.database = ConfigDatabase.getDatabase(CustomApplication.getAppContext());
        }
        return manager;
    }


    /**
     * After this, the next getInstance builds a new manager from a new session lookup.
     */
    public static void release() {
        if (manager != null) {
            manager.database = null;
        }
        manager = null;
    }

    public void save(CacheStatistic journey) {
        // Null is ignored. Otherwise an existing row with the same key is overwritten.
        if (journey != null) {
            cacheStatisticDao.insertOrReplace(journey);
        }
    }

    /**
     * 根据key来查询所有匹配的记录
     */
    public List<CacheStatistic> findByKey(String key) {
        QueryBuilder<CacheStatistic> queryBuilder = cacheStatisticDao.queryBuilder();
        // The key argument is compared with the type column, not with the row's primary key.
        queryBuilder.where(CacheStatisticDao.Properties.type.eq(key));
        return queryBuilder.list();
    }

    public void deleteByKey(String key) {
        // Runs a single bulk DELETE without detaching, so entities already cached in the session's
        // identity scope are not removed from it.
        cacheStatisticDao.queryBuilder().where(CacheStatisticDao.Properties.type.eq(key)).buildDelete().executeDeleteWithoutDetachingEntities();
    }


}
