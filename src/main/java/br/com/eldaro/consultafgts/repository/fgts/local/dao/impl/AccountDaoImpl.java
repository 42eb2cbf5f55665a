/*
 * ORMLite DAO for AccountDb rows with integer ids. Beyond the inherited operations, it removes
 * every account stored for one user in a single DELETE.
 */
package br.com.eldaro.consultafgts.repository.fgts.local.dao.impl;

import android.support.annotation.Keep;

import br.com.eldaro.consultafgts.helpers.AppLog;
import br.com.eldaro.consultafgts.repository.db.dao.impl.AbstractDaoImpl;
import br.com.eldaro.consultafgts.repository.fgts.local.dao.AccountDao;
import br.com.eldaro.consultafgts.repository.fgts.local.model.AccountDb;
import br.com.eldaro.consultafgts.repository.fgts.local.model.UserDb;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

@Keep
public class AccountDaoImpl extends AbstractDaoImpl<Integer, AccountDb> implements AccountDao {

    @Keep
    public AccountDaoImpl(ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, AccountDb.class);
    }

    @Keep
    public AccountDaoImpl(ConnectionSource connectionSource, DatabaseTableConfig<AccountDb> tableConfig) throws SQLException {
        // Only the config's data class is passed on; its other table settings are not forwarded.
        super(connectionSource, tableConfig.getDataClass());
    }

    /**
     * The user goes to the query as an argument ('?'), not as text in the SQL.
     */
    @Override
    public void deleteByUser(UserDb user) {
        try {
            final DeleteBuilder<AccountDb, Integer> builder = deleteBuilder();
            // Matches on the foreign USER column, which holds the user's id, so every account of
            // that user is deleted. A user with no accounts deletes nothing.
            builder.where().eq(AccountDb.COLUMN_USER, new SelectArg(user));
            builder.delete();
        }
        catch (Exception e) {
            // Any failure is logged as a warning and swallowed, so callers get no signal that rows
            // may remain.
            AppLog.logWarningException(e.getMessage(), e);
        }
    }
}
