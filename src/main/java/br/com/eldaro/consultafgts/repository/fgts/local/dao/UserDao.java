/*
 * DAO for user rows keyed by the String NIS, with only the shared operations.
 */
package br.com.eldaro.consultafgts.repository.fgts.local.dao;

import br.com.eldaro.consultafgts.repository.db.dao.GenericDao;
import br.com.eldaro.consultafgts.repository.fgts.local.model.UserDb;

import com.j256.ormlite.dao.Dao;

public interface UserDao extends GenericDao<String, UserDb>, Dao<UserDb, String> {
}
