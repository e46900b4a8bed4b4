/*
 * Holds one DAO for each local table within a single session. The constructor takes the config map
 * filled by DaoMaster, copies each table's config, gives the copy this session's identity scope,
 * builds the DAO on it and registers the DAO under its entity class. That registration lets the
 * base class send generic calls such as insert(entity) to the right DAO, and the getters hand out
 * the same fixed instances for the session's life.
 */
package com.obdator.mylibrary.utils.db;

import com.obdator.mylibrary.utils.db.bean.MyFansBean;
import com.obdator.mylibrary.utils.db.bean.MyFollowsBean;
import com.obdator.mylibrary.utils.db.bean.MyLoveVideos;
import com.obdator.mylibrary.utils.db.bean.MyVideosBean;
import com.obdator.mylibrary.utils.db.bean.SerachValueBean;
import com.obdator.mylibrary.utils.db.bean.VideoPlayType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one database.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the shared configs, each carrying this session's identity scope.
     */
    private final DaoConfig videoPlayTypeDaoConfig;
    private final DaoConfig serachValueBeanDaoConfig;
    private final DaoConfig myFansBeanDaoConfig;
    private final DaoConfig myFollowsBeanDaoConfig;
    private final DaoConfig myLoveVideosDaoConfig;
    private final DaoConfig myVideosBeanDaoConfig;

    /**
     * Created once in the constructor and never replaced.
     */
    private final VideoPlayTypeDao videoPlayTypeDao;
    private final SerachValueBeanDao serachValueBeanDao;
    private final MyFansBeanDao myFansBeanDao;
    private final MyFollowsBeanDao myFollowsBeanDao;
    private final MyLoveVideosDao myLoveVideosDao;
    private final MyVideosBeanDao myVideosBeanDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // clone() gives this session its own config, so the scope set below leaves the shared map
        // entry used by other sessions untouched. If DaoMaster did not register the class, get()
        // returns null and this line throws.
        videoPlayTypeDaoConfig = daoConfigMap.get(VideoPlayTypeDao.class).clone();
        // Must run before the DAO is built, because the DAO takes its identity scope from the
        // config when it is constructed.
        videoPlayTypeDaoConfig.initIdentityScope(type);
        videoPlayTypeDao = new VideoPlayTypeDao(videoPlayTypeDaoConfig, this);
        // Keyed by entity class, so the session's generic methods can find this DAO from an entity
        // alone.
        registerDao(VideoPlayType.class, videoPlayTypeDao);

        serachValueBeanDaoConfig = daoConfigMap.get(SerachValueBeanDao.class).clone();
        serachValueBeanDaoConfig.initIdentityScope(type);
        serachValueBeanDao = new SerachValueBeanDao(serachValueBeanDaoConfig, this);
        registerDao(SerachValueBean.class, serachValueBeanDao);

        myFansBeanDaoConfig = daoConfigMap.get(MyFansBeanDao.class).clone();
        myFansBeanDaoConfig.initIdentityScope(type);
        myFansBeanDao = new MyFansBeanDao(myFansBeanDaoConfig, this);
        registerDao(MyFansBean.class, myFansBeanDao);

        myFollowsBeanDaoConfig = daoConfigMap.get(MyFollowsBeanDao.class).clone();
        myFollowsBeanDaoConfig.initIdentityScope(type);
        myFollowsBeanDao = new MyFollowsBeanDao(myFollowsBeanDaoConfig, this);
        registerDao(MyFollowsBean.class, myFollowsBeanDao);

        myLoveVideosDaoConfig = daoConfigMap.get(MyLoveVideosDao.class).clone();
        myLoveVideosDaoConfig.initIdentityScope(type);
        myLoveVideosDao = new MyLoveVideosDao(myLoveVideosDaoConfig, this);
        registerDao(MyLoveVideos.class, myLoveVideosDao);

        // The same copy, scope, build and register steps, repeated for the last table.
        myVideosBeanDaoConfig = daoConfigMap.get(MyVideosBeanDao.class).clone();
        myVideosBeanDaoConfig.initIdentityScope(type);
        myVideosBeanDao = new MyVideosBeanDao(myVideosBeanDaoConfig, this);
        registerDao(MyVideosBean.class, myVideosBeanDao);
    }

    public VideoPlayTypeDao getVideoPlayTypeDao() {
        return videoPlayTypeDao;
    }

    public SerachValueBeanDao getSerachValueBeanDao() {
        return serachValueBeanDao;
    }

    public MyFansBeanDao getMyFansBeanDao() {
        return myFansBeanDao;
    }

    public MyFollowsBeanDao getMyFollowsBeanDao() {
        return myFollowsBeanDao;
    }

    public MyLoveVideosDao getMyLoveVideosDao() {
        return myLoveVideosDao;
    }

    public MyVideosBeanDao getMyVideosBeanDao() {
        return myVideosBeanDao;
    }
}
