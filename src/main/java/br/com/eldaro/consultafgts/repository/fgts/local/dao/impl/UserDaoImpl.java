/*
 * ORMLite DAO for UserDb rows keyed by their String id. The two kept constructors let ORMLite
 * build it from a connection alone or from a connection plus a table config; with a config, only
 * its data class is used.
 */
package br.com.eldaro.consultafgts.repository.fgts.local.dao.impl;

import android.support.annotation.Keep;

import br.com.eldaro.consultafgts.repository.db.dao.impl.AbstractDaoImpl;
import br.com.eldaro.consultafgts.repository.fgts.local.dao.UserDao;
import br.com.eldaro.consultafgts.repository.fgts.local.model.UserDb;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

@Keep
public class UserDaoImpl extends AbstractDaoImpl<String, UserDb> implements UserDao {

    /**
     * Kept because ORMLite looks these constructors up by reflection.
     */
    @Keep
    public UserDaoImpl(ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, UserDb.class);
    }

    @Keep
    public UserDaoImpl(ConnectionSource connectionSource, DatabaseTableConfig<UserDb> tableConfig) throws SQLException {
        super(connectionSource, tableConfig.getDataClass());
    }
}
