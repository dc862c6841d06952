/*
 * Holds the per-session copy of the BOOK_INFO config and the BookInfoDao built on it, and
 * registers that DAO for the BookInfo entity so greenDAO's generic session calls can find it.
 */
package com.welvozo.pandareading.sql;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.welvozo.pandareading.bean.BookInfo;

/**
 * Session with one DAO per entity (here BookInfoDao), in greenDAO's generated form.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig bookInfoDaoConfig;

    private final BookInfoDao bookInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own config, so its identity scope is separate from other
        // sessions built from the same map.
        bookInfoDaoConfig = daoConfigMap.get(BookInfoDao.class).clone();
        bookInfoDaoConfig.initIdentityScope(type);

        bookInfoDao = new BookInfoDao(bookInfoDaoConfig, this);

        // Maps BookInfo to its DAO, which is how the session's entity-based operations resolve the
        // table.
        registerDao(BookInfo.class, bookInfoDao);
    }

    public BookInfoDao getBookInfoDao() {
        return bookInfoDao;
    }

}
