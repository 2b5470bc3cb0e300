/*
 * Maps MsgRecord objects to rows of the MSG_RECORD table, whose columns are _id, TYPE and DATA.
 * The Property ordinals 0, 1 and 2 fix the column order: bindValues fills statement slots 1 to 3,
 * and readEntity reads cursor columns offset to offset plus 2 in the same order. A null id is left
 * unbound so SQLite picks the row id, which updateKeyAfterInsert then copies back into the entity.
 */
package com.rallevia.group.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rallevia.group.dbmanager.MsgRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MSG_RECORD".
 */
public class MsgRecordDao extends AbstractDao<MsgRecord, Long> {

    public static final String TABLENAME = "MSG_RECORD";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Data = new Property(2, String.class, "data", false, "DATA");
    }

    public MsgRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, so it aliases the SQLite rowid. TYPE is NOT NULL to match
        // the primitive int field, while DATA may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MSG_RECORD\" (\"_id\" INTEGER PRIMARY KEY ,"
                + "\"TYPE\" INTEGER NOT NULL ,\"DATA\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MsgRecord entity) {
        // Cleared first so an unbound slot is NULL rather than a value left from an earlier bind;
        // for example, a null data string stores NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MsgRecord entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public MsgRecord readEntity(Cursor cursor, int offset) {
        MsgRecord entity = new MsgRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MsgRecord entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setType(cursor.getInt(offset + 1));
        // The isNull check makes a NULL DATA column come back as a null string.
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(MsgRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MsgRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MsgRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
