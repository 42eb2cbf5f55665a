/*
 * Adds a delete of every statement parcel linked to one account to the shared DAO operations for
 * parcel rows keyed by Integer id.
 */
package br.com.eldaro.consultafgts.repository.fgts.local.dao;

import br.com.eldaro.consultafgts.repository.db.dao.GenericDao;
import br.com.eldaro.consultafgts.repository.fgts.local.model.AccountDb;
import br.com.eldaro.consultafgts.repository.fgts.local.model.StatementParcelDb;

import com.j256.ormlite.dao.Dao;

public interface StatementParcelDao extends GenericDao<Integer, StatementParcelDb>, Dao<StatementParcelDb, Integer> {
    void deleteByAccount(AccountDb account);
}
