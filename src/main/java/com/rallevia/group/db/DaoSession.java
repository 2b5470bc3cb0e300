/*
 * Holds one greenDAO session over a Database and gives each entity its own DAO. Each DAO is built
 * from a cloned config whose identity scope follows the requested type. The constructor clones the
 * shared configs, sets their scopes, builds the MsgRecord and UserBean DAOs and registers them
 * under their entity classes. clear() empties both caches but leaves stored rows alone.
 */
package com.rallevia.group.db;

import com.rallevia.group.dbmanager.MsgRecord;
import com.rallevia.group.dbmanager.UserBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig msgRecordDaoConfig;
    private final DaoConfig userBeanDaoConfig;

    private final MsgRecordDao msgRecordDao;
    private final UserBeanDao userBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope, so another session built from the
        // same map does not share cached entities. A map without an entry for this DAO class makes
        // get return null and clone throw.
        msgRecordDaoConfig = daoConfigMap.get(MsgRecordDao.class).clone();
        msgRecordDaoConfig.initIdentityScope(type);

        userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);

        msgRecordDao = new MsgRecordDao(msgRecordDaoConfig, this);
        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);

        // Registration lets the base session's generic entity methods find the matching DAO from
        // an entity's class.
        registerDao(MsgRecord.class, msgRecordDao);
        registerDao(UserBean.class, userBeanDao);
    }

    public void clear() {
        // Only cached entity instances are dropped; later loads build fresh objects from the
        // database.
        msgRecordDaoConfig.clearIdentityScope();
        userBeanDaoConfig.clearIdentityScope();
    }

    public MsgRecordDao getMsgRecordDao() {
        return msgRecordDao;
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

}
