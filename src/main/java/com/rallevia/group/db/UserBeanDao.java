/*
 * Maps UserBean objects to the single-column USER_BEAN table, whose only column _id is the integer
 * primary key. It follows the same scheme as MsgRecordDao: bindValues fills slot 1 when an id
 * exists, readKey and readEntity read the column at offset, and after an insert the row id SQLite
 * chose is written back into the entity.
 */
package com.rallevia.group.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rallevia.group.dbmanager.UserBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_BEAN".
 */
public class UserBeanDao extends AbstractDao<UserBean, Long> {

    public static final String TABLENAME = "USER_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BEAN\" (\"_id\" INTEGER PRIMARY KEY );");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBean entity) {
        // Without this clear, a null id could leave an earlier bound id in slot 1, and the insert
        // would reuse that id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        // Builds through the one-argument constructor, so a NULL _id gives a UserBean with a null
        // id.
        return new UserBean(readKey(cursor, offset));
    }

    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        entity.setId(readKey(cursor, offset));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserBean entity) {
        // Throws NullPointerException on a null entity, unlike getKey, which returns null for one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
