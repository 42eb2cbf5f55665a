/*
 * Builds the SQLite database behind the local FGTS store through ORMLite, creating the user,
 * account and statement-parcel tables on first open and rebuilding them on a version change.
 * Callers fetch typed DAOs from the getters, which create each DAO on first use and then keep it
 * for the helper's lifetime. Each getter casts the ORMLite DAO to the interface it returns, so
 * each table class must name a matching DAO class in its table annotation.
 */
package br.com.eldaro.consultafgts.repository.fgts.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.com.eldaro.consultafgts.helpers.AppLog;
import br.com.eldaro.consultafgts.repository.fgts.local.dao.AccountDao;
import br.com.eldaro.consultafgts.repository.fgts.local.dao.StatementParcelDao;
import br.com.eldaro.consultafgts.repository.fgts.local.dao.UserDao;
import br.com.eldaro.consultafgts.repository.fgts.local.model.AccountDb;
import br.com.eldaro.consultafgts.repository.fgts.local.model.StatementParcelDb;
import br.com.eldaro.consultafgts.repository.fgts.local.model.UserDb;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class FgtsDatabaseHelper extends OrmLiteSqliteOpenHelper {

	/**
	 * Raising this number makes Android call onUpgrade on existing installs, which drops every
	 * table, so all saved users, accounts and parcels are lost.
	 */
	private static final int DATABASE_VERSION = 2;
	private static final String DATABASE_NAME = "FGTS.db";

	private UserDao userDao;
    private AccountDao accountDao;
    private StatementParcelDao statementParcelDao;

    public FgtsDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

    /**
     * Returns null when ORMLite cannot build the DAO, after logging it, so the getters can hand
     * back null instead of throwing.
     */
    private <T> Dao<T, ?> createDao(Class<T> dataClass) {
        Dao<T, ?> dao = null;
        try {
            dao = getDao(dataClass);
        } catch (SQLException e) {
            AppLog.logWarningException("Can't create DAO " + dataClass.getName(), e);
        }
        return dao;
    }

    /**
     * The cast works because StatementParcelDb names StatementParcelDaoImpl as its daoClass, and
     * ORMLite's getDao builds that class.
     */
    public StatementParcelDao getStatementParcelDao() {
        if (statementParcelDao == null) {
            statementParcelDao = (StatementParcelDao) createDao(StatementParcelDb.class);
        }
        return statementParcelDao;
    }

    public AccountDao getAccountDao() {
        if (accountDao == null) {
            accountDao = (AccountDao) createDao(AccountDb.class);
        }
        return accountDao;
    }

    public UserDao getUserDao() {
        if (userDao == null) {
            userDao = (UserDao) createDao(UserDb.class);
        }
        return userDao;
    }

	@Override
	public void onCreate(SQLiteDatabase database,
			ConnectionSource connectionSource) {
		try {
			// Runs only when the database file does not exist yet; the start and end are logged at
			// error level.
			AppLog.logError("Creating Tables.");
			TableUtils.createTableIfNotExists(connectionSource, UserDb.class);
			TableUtils.createTableIfNotExists(connectionSource, AccountDb.class);
            TableUtils.createTableIfNotExists(connectionSource, StatementParcelDb.class);
            AppLog.logError("Created Tables.");
		} catch (SQLException e) {
			AppLog.logWarningException("Can't create database", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database,
			ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag ignores errors, so a table that is already missing does not stop the
            // rebuild; any other exception ends the upgrade without being logged.
            TableUtils.dropTable(connectionSource, UserDb.class, true);
            TableUtils.dropTable(connectionSource, AccountDb.class, true);
            TableUtils.dropTable(connectionSource, StatementParcelDb.class, true);

            TableUtils.createTableIfNotExists(connectionSource, UserDb.class);
            TableUtils.createTableIfNotExists(connectionSource, AccountDb.class);
            TableUtils.createTableIfNotExists(connectionSource, StatementParcelDb.class);
        } catch (Exception e) {
        }
	}

}
