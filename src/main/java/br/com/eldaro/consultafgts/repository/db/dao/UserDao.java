/*
 * Does the same for User rows, also with a String key.
 */
package br.com.eldaro.consultafgts.repository.db.dao;

import br.com.eldaro.consultafgts.repository.model.User;

import com.j256.ormlite.dao.Dao;

public interface UserDao extends GenericDao<String, User>, Dao<User, String> {}
