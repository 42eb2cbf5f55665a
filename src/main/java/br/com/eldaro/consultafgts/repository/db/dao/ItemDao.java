/*
 * Types the DAO for PisBalance rows with a String key, joining GenericDao with OrmLite's Dao.
 */
package br.com.eldaro.consultafgts.repository.db.dao;

import br.com.eldaro.consultafgts.repository.model.PisBalance;

import com.j256.ormlite.dao.Dao;

public interface ItemDao extends GenericDao<String, PisBalance>, Dao<PisBalance, String> {}
