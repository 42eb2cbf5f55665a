/*
 * Maps the GenericDao methods onto OrmLite's BaseDaoImpl calls. Every SQLException is caught and
 * logged through Logger instead of being thrown. A failed read returns null, and callers must
 * check for it. After each write that succeeds, the empty dataChanged hook runs, so a subclass can
 * react to changes by overriding it.
 */
package br.com.eldaro.consultafgts.repository.db.dao.impl;

import br.com.eldaro.consultafgts.repository.db.dao.GenericDao;
import br.com.eldaro.util.Logger;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

public abstract class AbstractDaoImpl<ID, T>
        extends BaseDaoImpl<T, ID>
        implements GenericDao<ID, T> {

    /**
     * An empty constructor that must be passed up to the super class.
     */
    public AbstractDaoImpl(ConnectionSource connectionSource, DatabaseTableConfig<T> tableConfig)
            throws SQLException {
        super(connectionSource, tableConfig.getDataClass());
    }

    protected AbstractDaoImpl(ConnectionSource cs, Class<T> dataClass) throws SQLException {
        super(cs, dataClass);
    }

    protected void dataChanged() {
    }


    /**
     * @param entity Entity to insert
     * @description Insert entity into database
     */
    public void insert(T entity) {
        try {
            super.create(entity);
            this.dataChanged();
        } catch (SQLException e) {
            Logger.error("insert class: " + entity.getClass().getCanonicalName(), e);
        }
    }

    public void insert(final List<T> items) {
        try {
            // All rows are written in one transaction. If any row fails, the whole batch is rolled
            // back and dataChanged is skipped. createOrUpdate updates rows whose id already exists
            // instead of adding duplicates.
            TransactionManager.callInTransaction(connectionSource, new Callable<Object>() {
                @Override
                public Object call() throws SQLException {
                    for (T obj : items) {
                        createOrUpdate(obj);
                    }
                    return true;
                }
            });

            this.dataChanged();
        } catch (SQLException e) {
            Logger.error("insert List", e);
        }
    }

    @Override
    public void insertOrUpdate(T entity) {
        try {
            super.createOrUpdate(entity);
            this.dataChanged();
        } catch (SQLException e) {
            Logger.error("insertOrUpdate class: " + entity.getClass().getCanonicalName(), e);
        }
    }

    @Override
    public T findById(ID id) {
        T result = null;
        try {
            // queryForId returns null when no row matches, so a null result means either a missing
            // row or a logged error.
            result = queryForId(id);
        } catch (SQLException ex) {
            Logger.error(String.format(Locale.US, "findById(%s)", id), ex);
        }
        return result;
    }

    @Override
    public List<T> listAll() {
        List<T> result = null;
        try {
            result = queryForAll();
        } catch (SQLException e) {
            Logger.error("listAll ", e);
        }

        return result;
    }

    public List<T> listPaginated(int page, int pageSize) {
        List<T> result = null;
        try {
            // Every row is loaded and then sliced in memory, with page counting from 1. For
            // example, page 2 with pageSize 10 gives max 20 and the slice [10, 20). With 15 rows
            // this is clamped to [10, 15), and page 3 gives [15, 15), an empty list.
            List<T> queryResult = queryForAll();
            final int max = pageSize * page;
            result = queryResult.subList(Math.min(max - pageSize, queryResult.size()), Math.min(max, queryResult.size()));
        } catch (SQLException e) {
            Logger.error(String.format(Locale.US, "listPaginated(%d, %d)", page, pageSize), e);
        }

        return result;
    }

    @Override
    public void removeAll() {
        try {
            List<T> all = listAll();
            delete(all);
            this.dataChanged();
        } catch (SQLException ex) {
            Logger.error("removeAll()", ex);
        }
    }

    @Override
    public boolean removeById(ID id) {
        // Returns false only when deleteById throws. An id with no matching row still returns
        // true.
        boolean result = true;
        try {
            deleteById(id);
            this.dataChanged();
        } catch (SQLException ex) {
            Logger.error(String.format(Locale.US, "removeById(%s)", id), ex);
            result = false;
        }
        return result;
    }
}
