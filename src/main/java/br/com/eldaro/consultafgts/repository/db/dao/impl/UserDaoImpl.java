/*
 * ORMLite DAO for User rows keyed by String. All behaviour comes from AbstractDaoImpl, and the
 * constructor only forwards the connection source and entity class.
 */
package br.com.eldaro.consultafgts.repository.db.dao.impl;

import br.com.eldaro.consultafgts.repository.db.dao.UserDao;
import br.com.eldaro.consultafgts.repository.model.User;

import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class UserDaoImpl extends AbstractDaoImpl<String, User> implements UserDao {

    public UserDaoImpl(ConnectionSource connectionSource, Class<User> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }
}
