/*
 * ORMLite DAO for PisBalance rows keyed by String. It adds nothing to AbstractDaoImpl and only
 * exposes it as an ItemDao, passing the connection and entity class straight through.
 */
package br.com.eldaro.consultafgts.repository.db.dao.impl;

import br.com.eldaro.consultafgts.repository.db.dao.ItemDao;
import br.com.eldaro.consultafgts.repository.model.PisBalance;

import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class BalanceDaoImpl extends AbstractDaoImpl<String, PisBalance> implements ItemDao {

    public BalanceDaoImpl(ConnectionSource connectionSource, Class<PisBalance> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }
}
