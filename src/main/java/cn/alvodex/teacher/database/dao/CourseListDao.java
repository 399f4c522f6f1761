/*
 * Maps CourseSchedule objects to rows of COURSE_LIST and back, for greenDAO's AbstractDao.
 * createTable builds the schema, the bindValues pair fills insert and update statements, and
 * readKey and readEntity rebuild objects from cursor rows. Dates are stored as epoch-millisecond
 * INTEGERs and the Boolean as 1 or 0, so each conversion in bindValues must be mirrored in
 * readEntity. Column order is shared everywhere: property ordinal n is cursor column offset+n and
 * statement parameter n+1.
 */
package cn.alvodex.teacher.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.alvodex.teacher.database.OnlineTeachDaoSession;
import cn.alvodex.teacher.database.model.CourseSchedule;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COURSE_LIST" of OnlineTeach.db, one row per schedule slot (entity CourseSchedule).
 * Dates are stored as epoch milliseconds. SLOT_ID is unique, so storing a slot again with
 * insertOrReplace replaces the earlier row of that slot.
 */
public class CourseListDao extends AbstractDao<CourseSchedule, Long> {

    /**
     * Table name matching the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "COURSE_LIST";

    /**
     * Properties of entity CourseSchedule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 12 fix the column positions used by createTable, bindValues and
         * readEntity; changing one means changing all of them together.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property courseId = new Property(1, String.class, "courseId", false, "COURSE_ID");
        public final static Property resourceTable = new Property(2, String.class, "resourceTable", false, "RESOURCE_TABLE");
        /**
         * Backed by a UNIQUE column, so two rows cannot share a non-null slot id.
         */
        public final static Property slotId = new Property(3, Long.class, "slotId", false, "SLOT_ID");
        /**
         * Date-typed property, stored in an INTEGER column as milliseconds.
         */
        public final static Property startTime = new Property(4, java.util.Date.class, "startTime", false, "START_TIME");
        /**
         * Boolean property, stored in an INTEGER column as 1 or 0; null stays NULL.
         */
        public final static Property selected = new Property(5, Boolean.class, "selected", false, "SELECTED");
        public final static Property endTime = new Property(6, java.util.Date.class, "endTime", false, "END_TIME");
        public final static Property lastModified = new Property(7, Long.class, "lastModified", false, "LAST_MODIFIED");
        public final static Property workOrderId = new Property(8, Long.class, "workOrderId", false, "WORK_ORDER_ID");
        public final static Property status = new Property(9, Integer.class, "status", false, "STATUS");
        public final static Property courseStatus = new Property(10, Integer.class, "courseStatus", false, "COURSE_STATUS");
        public final static Property courseType = new Property(11, String.class, "courseType", false, "COURSE_TYPE");
        public final static Property courseName = new Property(12, String.class, "courseName", false, "COURSE_NAME");
    }


    /**
     * Builds the DAO without a session.
     */
    public CourseListDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO bound to an OnlineTeachDaoSession.
     */
    public CourseListDao(DaoConfig config, OnlineTeachDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, creating the table on a database that already has it does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Under UNIQUE on SLOT_ID, a plain insert with an existing slot id fails with a constraint
        // error, while insertOrReplace deletes the old row first; when _id is null, the new row
        // gets a fresh _ID. SQLite lets several rows hold a NULL slot id.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_LIST\" (" + //
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"COURSE_ID\" TEXT," + // 1: courseId
                "\"RESOURCE_TABLE\" TEXT," + // 2: resourceTable
                "\"SLOT_ID\" INTEGER UNIQUE ," + // 3: slotId
                "\"START_TIME\" INTEGER," + // 4: startTime
                "\"SELECTED\" INTEGER," + // 5: selected
                "\"END_TIME\" INTEGER," + // 6: endTime
                "\"LAST_MODIFIED\" INTEGER," + // 7: lastModified
                "\"WORK_ORDER_ID\" INTEGER," + // 8: workOrderId
                "\"STATUS\" INTEGER," + // 9: status
                "\"COURSE_STATUS\" INTEGER," + // 10: courseStatus
                "\"COURSE_TYPE\" TEXT," + // 11: courseType
                "\"COURSE_NAME\" TEXT);"); // 12: courseName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, dropping a missing table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseSchedule entity) {
        // Statements are reused, so clearing first makes every null field bind as NULL rather than
        // keep the previous entity's value.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null _id stays unbound, so SQLite assigns the next AUTOINCREMENT value on insert.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(2, courseId);
        }
 
        String resourceTable = entity.getResourceTable();
        if (resourceTable != null) {
            stmt.bindString(3, resourceTable);
        }
 
        Long slotId = entity.getSlotId();
        if (slotId != null) {
            // Bound at index 4 because slotId has ordinal 3; every index here is the ordinal plus
            // one.
            stmt.bindLong(4, slotId);
        }
 
        java.util.Date startTime = entity.getStartTime();
        if (startTime != null) {
            // Stores the Date as epoch milliseconds: a Date of 1,600,000,000,000 ms binds that
            // number, and readEntity wraps it back in a Date.
            stmt.bindLong(5, startTime.getTime());
        }
 
        Boolean selected = entity.getSelected();
        if (selected != null) {
            // Stores true as 1 and false as 0, which readEntity reads back by testing for
            // non-zero.
            stmt.bindLong(6, selected ? 1L: 0L);
        }
 
        java.util.Date endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(7, endTime.getTime());
        }
 
        Long lastModified = entity.getLastModified();
        if (lastModified != null) {
            stmt.bindLong(8, lastModified);
        }
 
        Long workOrderId = entity.getWorkOrderId();
        if (workOrderId != null) {
            stmt.bindLong(9, workOrderId);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            // Integer fields are widened to long for binding and read back with getInt.
            stmt.bindLong(10, status);
        }
 
        Integer courseStatus = entity.getCourseStatus();
        if (courseStatus != null) {
            stmt.bindLong(11, courseStatus);
        }
 
        String courseType = entity.getCourseType();
        if (courseType != null) {
            stmt.bindString(12, courseType);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(13, courseName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseSchedule entity) {
        // This twin for the platform SQLiteStatement must keep the same indexes and conversions as
        // the DatabaseStatement version above.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(2, courseId);
        }
 
        String resourceTable = entity.getResourceTable();
        if (resourceTable != null) {
            stmt.bindString(3, resourceTable);
        }
 
        Long slotId = entity.getSlotId();
        if (slotId != null) {
            stmt.bindLong(4, slotId);
        }
 
        java.util.Date startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(5, startTime.getTime());
        }
 
        Boolean selected = entity.getSelected();
        if (selected != null) {
            stmt.bindLong(6, selected ? 1L: 0L);
        }
 
        java.util.Date endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(7, endTime.getTime());
        }
 
        Long lastModified = entity.getLastModified();
        if (lastModified != null) {
            stmt.bindLong(8, lastModified);
        }
 
        Long workOrderId = entity.getWorkOrderId();
        if (workOrderId != null) {
            stmt.bindLong(9, workOrderId);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(10, status);
        }
 
        Integer courseStatus = entity.getCourseStatus();
        if (courseStatus != null) {
            stmt.bindLong(11, courseStatus);
        }
 
        String courseType = entity.getCourseType();
        if (courseType != null) {
            stmt.bindString(12, courseType);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(13, courseName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin; a NULL _ID gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CourseSchedule readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, with NULL mapped to null, so a row with
        // a NULL START_TIME gives a null startTime rather than a Date of 0.
        CourseSchedule entity = new CourseSchedule( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // courseId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // resourceTable
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // slotId
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // startTime
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // selected
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // endTime
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // lastModified
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // workOrderId
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // status
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // courseStatus
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // courseType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // courseName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CourseSchedule entity, int offset) {
        // Refreshes an existing object in place, with the same positions and conversions as the
        // constructor path.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCourseId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResourceTable(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSlotId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        // Rebuilds the Date from the stored milliseconds; NULL stays null.
        entity.setStartTime(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        // Same three-state Boolean reading as in the constructor path.
        entity.setSelected(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setEndTime(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setLastModified(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setWorkOrderId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setStatus(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setCourseStatus(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setCourseType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCourseName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CourseSchedule entity, long rowId) {
        // Writes the new row id back into the entity, so later update or delete calls find its
        // row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CourseSchedule entity) {
        // A null entity gives a null key instead of failing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CourseSchedule entity) {
        // Unlike getKey, this has no null check, so the entity must not be null.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls on these entities.
        return true;
    }
    
}
