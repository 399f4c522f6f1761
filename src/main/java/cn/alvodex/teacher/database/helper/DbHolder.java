/*
 * Holds a static instance with a database field. release nulls that field and then the instance
 * reference.
 */
package cn.alvodex.teacher.database.helper;

import android.database.sqlite.SQLiteDatabase;

public class DbHolder {
    private SQLiteDatabase database;

    private static DbHolder manager;

    private DbHolder() {
    }


    public static void release() {
        if (manager != null) {
            manager.database = null;
        }
        manager = null;
    }

}
