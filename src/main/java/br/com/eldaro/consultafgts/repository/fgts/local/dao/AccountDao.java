/*
 * Adds a delete of every account linked to one user to the shared DAO operations for account rows
 * keyed by an Integer id.
 */
package br.com.eldaro.consultafgts.repository.fgts.local.dao;

import br.com.eldaro.consultafgts.repository.db.dao.GenericDao;
import br.com.eldaro.consultafgts.repository.fgts.local.model.AccountDb;
import br.com.eldaro.consultafgts.repository.fgts.local.model.UserDb;

import com.j256.ormlite.dao.Dao;

public interface AccountDao extends GenericDao<Integer, AccountDb>, Dao<AccountDb, Integer> {
    void deleteByUser(UserDb user);
}
