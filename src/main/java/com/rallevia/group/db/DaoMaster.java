/*
 * Binds the two entity DAOs to one database at schema version 1 and hands out sessions over it.
 * The constructor registers each DAO class, so newSession can build a DaoSession from the
 * collected configurations. OpenHelper creates both tables the first time a database file is
 * opened.
 */
package com.rallevia.group.db;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        MsgRecordDao.createTable(db, ifNotExists);
        UserBeanDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(MsgRecordDao.class);
        registerDaoClass(UserBeanDao.class);
    }

    public DaoSession newSession() {
        // Session identity scope: within one session, a loaded row maps to one cached object until
        // the session is cleared.
        return newSession(IdentityScopeType.Session);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the schema when the database file is new.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }
}
