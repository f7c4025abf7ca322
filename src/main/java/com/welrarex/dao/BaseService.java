/*
 * Wraps one greenDAO AbstractDao to give single-table load, query, insert-or-replace and delete
 * calls, each passed straight to the DAO.
 */
package com.welrarex.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * 单表的增删查
 */
public class BaseService<T> {

    private final AbstractDao<T, ?> dao;

    public BaseService(AbstractDao<T, ?> dao) {
        this.dao = dao;
    }

    public List<T> queryAll() {
        return dao.loadAll();
    }

    public QueryBuilder<T> queryBuilder() {
        return dao.queryBuilder();
    }

    /**
     * insertOrReplace overwrites a row whose key already exists, so saving the same entity twice
     * leaves one row.
     */
    public void saveOrUpdate(T item) {
        dao.insertOrReplace(item);
    }

    public void saveOrUpdate(List<T> list) {
        dao.insertOrReplaceInTx(list);
    }

    public void delete(T item) {
        dao.delete(item);
    }

    public void deleteAll() {
        dao.deleteAll();
    }
}
