/*
 * Declares the storage operations, keyed by an ID type, that each entity DAO offers: save, find,
 * list, and delete by id or all at once.
 */
package br.com.eldaro.consultafgts.repository.db.dao;

import java.util.List;

public interface GenericDao<ID, T> {
    void insertOrUpdate(final T entity);

    /**
     * Delete a entity by your id
     */
    boolean removeById(final ID id);

    /**
     * @return list with all entities in table
     */
    List<T> listAll();

    /**
     * Delete all entites in table
     */
    void removeAll();

    T findById(final ID id);
}
