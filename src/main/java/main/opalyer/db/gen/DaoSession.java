/*
 * Holds the three DAOs for one database connection: each one is built from a private copy of its
 * shared configuration, given an identity cache of the requested type and registered under its
 * entity class. The getters hand back those same instances, and clear() empties all three caches
 * at once.
 */
package main.opalyer.db.gen;

import java.util.Map;

import main.opalyer.localnotify.db.Bean.Event;
import main.opalyer.localnotify.db.Bean.ImportantGames;
import main.opalyer.localnotify.db.Bean.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig eventDaoConfig;
    private final DaoConfig importantGamesDaoConfig;
    private final DaoConfig userDaoConfig;

    private final EventDao eventDao;
    private final ImportantGamesDao importantGamesDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from other sessions built from the
        // same config map; a map with no entry for a DAO makes get return null and the clone call
        // throw.
        eventDaoConfig = daoConfigMap.get(EventDao.class).clone();
        eventDaoConfig.initIdentityScope(type);

        importantGamesDaoConfig = daoConfigMap.get(ImportantGamesDao.class).clone();
        importantGamesDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        eventDao = new EventDao(eventDaoConfig, this);
        importantGamesDao = new ImportantGamesDao(importantGamesDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        registerDao(Event.class, eventDao);
        registerDao(ImportantGames.class, importantGamesDao);
        registerDao(User.class, userDao);
    }
    
    /**
     * After clear(), later loads build fresh objects from the database instead of returning cached
     * ones.
     */
    public void clear() {
        eventDaoConfig.clearIdentityScope();
        importantGamesDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
    }

    public EventDao getEventDao() {
        return eventDao;
    }

    public ImportantGamesDao getImportantGamesDao() {
        return importantGamesDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
