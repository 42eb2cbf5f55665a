/*
 * ORMLite DAO for statement parcels that adds a delete and a query filtered by the owning account.
 * Both build a WHERE on the ACCOUNT foreign column and log failures instead of throwing.
 */
package br.com.eldaro.consultafgts.repository.fgts.local.dao.impl;

import android.support.annotation.Keep;

import br.com.eldaro.consultafgts.helpers.AppLog;
import br.com.eldaro.consultafgts.repository.db.dao.impl.AbstractDaoImpl;
import br.com.eldaro.consultafgts.repository.fgts.local.dao.StatementParcelDao;
import br.com.eldaro.consultafgts.repository.fgts.local.model.AccountDb;
import br.com.eldaro.consultafgts.repository.fgts.local.model.StatementParcelDb;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.List;

@Keep
public class StatementParcelDaoImpl extends AbstractDaoImpl<Integer, StatementParcelDb> implements StatementParcelDao {

    @Keep
    public StatementParcelDaoImpl(ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, StatementParcelDb.class);
    }

    @Keep
    public StatementParcelDaoImpl(ConnectionSource connectionSource, DatabaseTableConfig<StatementParcelDb> tableConfig) throws SQLException {
        // Only the data class is taken from the table config; its other settings are not passed
        // on.
        super(connectionSource, tableConfig.getDataClass());
    }

    @Override
    public void deleteByAccount(AccountDb account) {
        try {
            final DeleteBuilder<StatementParcelDb, Integer> builder = deleteBuilder();
            // Comparing the foreign column against an AccountDb object matches on that account's
            // id.
            builder.where().eq(StatementParcelDb.COLUMN_ACCOUNT, account);
            builder.delete();
        }
        catch (Exception e) {
            AppLog.logWarningException(e.getMessage(), e);
        }
    }

    public List<StatementParcelDb> findByAccount(AccountDb account) {
        try {
            final QueryBuilder<StatementParcelDb, Integer> builder = queryBuilder();
            builder.where().eq(StatementParcelDb.COLUMN_ACCOUNT, account);
            return builder.query();
        }
        catch (Exception e) {
            AppLog.logWarningException(e.getMessage(), e);
        }
        // A failed query returns null, which differs from the empty list returned when the account
        // has no parcels.
        return null;
    }
}
