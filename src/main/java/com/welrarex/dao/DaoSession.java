/*
 * A greenDAO session that owns one DAO for each of four entities: UserAttention, UserFans,
 * UserPerson and UserVip. The constructor copies each entity's DaoConfig from the given map and
 * gives the copy an identity scope of the given type. It then builds the DAO on that copy and
 * registers it under its entity class. clear() empties those scopes, and the getters hand out the
 * DAOs made in the constructor.
 */
package com.welrarex.dao;

import com.welrarex.db.UserAttention;
import com.welrarex.db.UserFans;
import com.welrarex.db.UserPerson;
import com.welrarex.db.UserVip;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userAttentionDaoConfig;
    private final DaoConfig userFansDaoConfig;
    private final DaoConfig userPersonDaoConfig;
    private final DaoConfig userVipDaoConfig;

    private final UserAttentionDao userAttentionDao;
    private final UserFansDao userFansDao;
    private final UserPersonDao userPersonDao;
    private final UserVipDao userVipDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope, so the config stored in the map stays
        // untouched. If the map has no entry for this DAO class, get returns null and the clone
        // call throws NullPointerException.
        userAttentionDaoConfig = daoConfigMap.get(UserAttentionDao.class).clone();
        userAttentionDaoConfig.initIdentityScope(type);

        userFansDaoConfig = daoConfigMap.get(UserFansDao.class).clone();
        userFansDaoConfig.initIdentityScope(type);

        userPersonDaoConfig = daoConfigMap.get(UserPersonDao.class).clone();
        userPersonDaoConfig.initIdentityScope(type);

        userVipDaoConfig = daoConfigMap.get(UserVipDao.class).clone();
        userVipDaoConfig.initIdentityScope(type);

        userAttentionDao = new UserAttentionDao(userAttentionDaoConfig, this);
        userFansDao = new UserFansDao(userFansDaoConfig, this);
        userPersonDao = new UserPersonDao(userPersonDaoConfig, this);
        userVipDao = new UserVipDao(userVipDaoConfig, this);

        // Registering maps each entity class to its DAO, so the generic methods of
        // AbstractDaoSession can find the DAO for an entity object.
        registerDao(UserAttention.class, userAttentionDao);
        registerDao(UserFans.class, userFansDao);
        registerDao(UserPerson.class, userPersonDao);
        registerDao(UserVip.class, userVipDao);
    }
    
    /**
     * Drops the entities cached in all four identity scopes. Database rows are not touched, and
     * later loads read fresh objects from the database.
     */
    public void clear() {
        userAttentionDaoConfig.clearIdentityScope();
        userFansDaoConfig.clearIdentityScope();
        userPersonDaoConfig.clearIdentityScope();
        userVipDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO instance built in the constructor.
     */
    public UserAttentionDao getUserAttentionDao() {
        return userAttentionDao;
    }

    public UserFansDao getUserFansDao() {
        return userFansDao;
    }

    public UserPersonDao getUserPersonDao() {
        return userPersonDao;
    }

    public UserVipDao getUserVipDao() {
        return userVipDao;
    }

}
