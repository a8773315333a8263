/*
 * Builds one greenDAO session over a database for two entity types. The constructor clones each
 * DAO's shared config from the passed map, gives the clone an identity scope of the requested
 * type, builds the DAO on it and registers it under its entity class, so the session methods
 * inherited from AbstractDaoSession reach the right DAO. The getters return those same DAO
 * instances for the life of the session.
 */
package com.jaldaria.pahx.messenger.greendao;

import com.jaldaria.pahx.messenger.bean.MessageLogGreen;
import com.jaldaria.pahx.messenger.bean.MineGroundPointBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig messageLogGreenDaoConfig;
    private final DaoConfig mineGroundPointBeanDaoConfig;
    private final MessageLogGreenDao messageLogGreenDao;
    private final MineGroundPointBeanDao mineGroundPointBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,   DaoConfig> daoConfigMap) {
        super(db);

        // The clone keeps this session's identity scope apart from the shared config in the map;
        // if the map lacks this DAO's key, get returns null and the constructor fails.
        messageLogGreenDaoConfig = daoConfigMap.get(MessageLogGreenDao.class).clone();
        messageLogGreenDaoConfig.initIdentityScope(type);

        mineGroundPointBeanDaoConfig = daoConfigMap.get(MineGroundPointBeanDao.class).clone();
        mineGroundPointBeanDaoConfig.initIdentityScope(type);

        messageLogGreenDao = new MessageLogGreenDao(messageLogGreenDaoConfig, this);
        mineGroundPointBeanDao = new MineGroundPointBeanDao(mineGroundPointBeanDaoConfig, this);

        registerDao(MessageLogGreen.class, messageLogGreenDao);
        registerDao(MineGroundPointBean.class, mineGroundPointBeanDao);
    }

    /**
     * Empties both entity caches only; stored rows stay as they are.
     */
    public void clear() {
        messageLogGreenDaoConfig.clearIdentityScope();
        mineGroundPointBeanDaoConfig.clearIdentityScope();
    }

    public MessageLogGreenDao getMessageLogGreenDao() {
        return messageLogGreenDao;
    }

    public MineGroundPointBeanDao getMineGroundPointBeanDao() {
        return mineGroundPointBeanDao;
    }
}
