/*
 * Gives one lazily built shared instance over the greenDAO PreferenceBookDao, taken from the
 * AssetsDBUtils session for a Context, to read and change PreferenceBook rows. getInstance has to
 * be called first, since it sets the dao and db fields every other method uses. Queries use a
 * QueryBuilder with one equality condition on _id, Text or Grade. updateRelation combines a Text
 * lookup with a transactional update to copy values onto stored rows. clear() forgets the instance
 * so a later getInstance binds again.
 */
package com.alvodex.teacher.database.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alvodex.teacher.database.AssetsDBUtils;
import com.alvodex.teacher.database.AssetsDaoSession;
import com.alvodex.teacher.database.dao.PreferenceBookDao;
import com.alvodex.teacher.database.model.PreferenceBook;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class PreferenceBookService {

    /**
     * Held statically and written only while no instance exists; clear() resets it to null.
     */
    private static Context mContext;
    private static PreferenceBookService instance;
    private SQLiteDatabase db;
    private PreferenceBookDao dao;

    private PreferenceBookService() {
    }


    /**
     * Creates and binds the instance on first use; every later call returns that object and
     * ignores its argument until clear() runs.
     */
    public static PreferenceBookService getInstance(Context mContext) {
        if (instance == null) {
            instance = new PreferenceBookService();
            if (PreferenceBookService.mContext == null) {
                PreferenceBookService.mContext = mContext;
            }
            AssetsDaoSession daoSession = AssetsDBUtils.getDaoSession(PreferenceBookService.mContext);
            instance.dao = daoSession.getPreferenceBookDao();
            instance.db = AssetsDBUtils.getDb(PreferenceBookService.mContext);
        }
        return instance;
    }

    /**
     * 单条数据插入，如果已经存在，会异常
     */
    public long insert(PreferenceBook preferenceBook) {
        return dao.insert(preferenceBook);
    }

    /**
     * 单条数据插入，如果已经存在，会更新
     */
    public long insertOrReplace(PreferenceBook preferenceBook) {
        return dao.insertOrReplace(preferenceBook);
    }

    public void addList(List<PreferenceBook> preferenceBooks) {
        // Nothing happens for a null or empty list.
        if (preferenceBooks == null || preferenceBooks.isEmpty())
            return;
        for (int i = 0; i < preferenceBooks.size(); i++) {
            PreferenceBook preferenceBook = preferenceBooks.get(i);
            // Each element is written by a separate insertOrReplace outside any shared
            // transaction, so earlier elements stay written if a later one fails.
            dao.insertOrReplace(preferenceBook);
        }
    }

    public void _delById(int _id) {
        QueryBuilder<PreferenceBook> qb = dao.queryBuilder();
        DeleteQuery<PreferenceBook> bd = qb.where(PreferenceBookDao.Properties._id.eq(_id))
                .buildDelete();
        // Deletes the rows whose _id matches, leaving already loaded entities in the DAO's
        // identity scope.
        bd.executeDeleteWithoutDetachingEntities();
    }

    public void delAll() {
        dao.deleteAll();
    }

    public void update(PreferenceBook preferenceBook) {
        dao.update(preferenceBook);
    }

    public List<PreferenceBook> getAll() {
        QueryBuilder<PreferenceBook> qb = dao.queryBuilder();
        return qb.list();
    }

    /**
     * 数据是否存在
     */
    public boolean isExist(int _id) {
        QueryBuilder<PreferenceBook> qb = dao.queryBuilder();
        qb.where(PreferenceBookDao.Properties._id.eq(_id));
        qb.buildCount().count();
        // True when the count of matching rows is above zero; two rows with the same Text give 2,
        // which still means true.
        return qb.buildCount().count() > 0;
    }

    public boolean isExistById(String Text) {
        QueryBuilder<PreferenceBook> qb = dao.queryBuilder();
        qb.where(PreferenceBookDao.Properties.Text.eq(Text));
        qb.buildCount().count();
        return qb.buildCount().count() > 0;
    }

    /**
     * 显示数据
     */

    public PreferenceBook display(String _id) {
        QueryBuilder<PreferenceBook> qb = dao.queryBuilder();
        qb.where(PreferenceBookDao.Properties._id.eq(_id));
        return qb.unique();
    }

    public PreferenceBook displayByText(String Text) {
        QueryBuilder<PreferenceBook> qb = dao.queryBuilder();
        qb.where(PreferenceBookDao.Properties.Text.eq(Text));
        // Returns null when no row has this Text and throws when several do.
        return qb.unique();
    }

    /**
     * 删除一条数据
     */

    public void delete(String _id) {
        QueryBuilder<PreferenceBook> qb = dao.queryBuilder();
        DeleteQuery<PreferenceBook> bd = qb.where(PreferenceBookDao.Properties._id.eq(_id)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    public void deleteByText(String Text) {
        QueryBuilder<PreferenceBook> qb = dao.queryBuilder();
        DeleteQuery<PreferenceBook> bd = qb.where(PreferenceBookDao.Properties.Text.eq(Text)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    public List<PreferenceBook> getListByGrade(String Grade) {
        QueryBuilder<PreferenceBook> qb = dao.queryBuilder();
        qb.where(PreferenceBookDao.Properties.Grade.eq(Grade));
        // Returns every row whose Grade equals the argument, or an empty list when none matches.
        return qb.list();
    }


    /******************************************事务性操作****************************************/
    /**
     * 事务操作之一：插入单条数据
     */
    public void insertOrReplaceTx(PreferenceBook preferenceBook) {
        dao.insertOrReplaceInTx(new PreferenceBook[]{preferenceBook});
    }

    /**
     * 事务操作之二：更新数据
     */
    public void updateTx(PreferenceBook preferenceBook) {
        dao.updateInTx(new PreferenceBook[]{preferenceBook});
    }


    /**
     * 事务操作之三：插入多条数据：如果已经存在，抛异常
     */
    public void insertTx(List<PreferenceBook> preferenceBooks) {
        // The whole list is inserted in one transaction, so a failure on any element, such as an
        // existing key, keeps none of them.
        dao.insertInTx(preferenceBooks);
    }

    /**
     * 事务操作之四：插入多条数据：如果已经存在，更新数据
     */
    public void insertOrReplaceTx(List<PreferenceBook> preferenceBooks) {
        dao.insertOrReplaceInTx(preferenceBooks);
    }

    /**
     * 事务操作之五：更新多条数据
     */
    public void updateTx(List<PreferenceBook> preferenceBooks) {
        dao.updateInTx(preferenceBooks);
    }

    /**
     * 事务操作之六：删除多条数据
     */
    public void deleteTx(List<PreferenceBook> preferenceBooks) {
        // Deletes the given entities by their keys in one transaction.
        dao.deleteInTx(preferenceBooks);
    }

    public static void clear() {
        if (instance != null) {
            // Nulling instance and mContext makes the next getInstance call rebuild dao and db
            // from its own Context.
            instance.db = null;
        }
        instance = null;
        mContext = null;
    }

    public List<PreferenceBook> getList(String grade){
        QueryBuilder<PreferenceBook> qb = dao.queryBuilder();
        qb.where(PreferenceBookDao.Properties.Grade.eq(grade));
        return qb.list();
    }

    /**
     * For each incoming book, the stored row with the same Text is loaded and given the incoming
     * value, and then the changed rows are saved together; with incoming A=1 and B=2 where only A
     * is stored, one row is updated and B is skipped.
     */
    public void updateRelation(List<PreferenceBook> preferenceBooks){
        List<PreferenceBook> books = new ArrayList<PreferenceBook>();
        for(PreferenceBook b: preferenceBooks){
            // Uses displayByText, so an incoming Text that matches several stored rows throws here
            // before anything is saved.
            PreferenceBook book = displayByText(b.getText());
            if(book != null){
                book.setValue(b.getValue());
                books.add(book);
            }
        }
        // The update is skipped when no incoming Text matched a stored row.
        if(books.size() > 0)
            dao.updateInTx(books);
    }

    public PreferenceBook getBookByText(String text){
        QueryBuilder<PreferenceBook> qb = dao.queryBuilder();
        qb.where(PreferenceBookDao.Properties.Text.eq(text));
        return qb.unique();
    }



}
