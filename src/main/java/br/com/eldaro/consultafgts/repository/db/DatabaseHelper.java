/*
 * Opens the SQLite database "pis.db" through OrmLite and creates the User and PisBalance tables.
 * Android calls onCreate for a new database and calls onUpgrade when the stored version is lower
 * than DATABASE_VERSION. The getters build each DAO on first request and cache it in a field. SQL
 * failures are logged, not thrown, so a getter can return null.
 */
package br.com.eldaro.consultafgts.repository.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.com.eldaro.consultafgts.helpers.AppLog;
import br.com.eldaro.consultafgts.repository.db.dao.ItemDao;
import br.com.eldaro.consultafgts.repository.db.dao.UserDao;
import br.com.eldaro.consultafgts.repository.model.PisBalance;
import br.com.eldaro.consultafgts.repository.model.User;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

/**
 * Helper class for Database of the app
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "pis.db";
    // any time you make changes to your database objects, you may have to increase the database version
    private final static int DATABASE_VERSION = 3;

    /**
     * These are filled lazily by the getters and stay null while getDao keeps failing, so each
     * later call retries.
     */
    private UserDao userDao;
    private ItemDao itemDao;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * @return User DAO
     */
    public UserDao getUserDao() {
        if (userDao == null) {
            try {
                // getDao is generic over the returned type, so this assignment only works if the
                // DAO registered for User really implements UserDao.
                userDao = getDao(User.class);
            } catch (SQLException e) {
                AppLog.logWarningException("Can't create DAO", e);
            }
        }
        return userDao;
    }

    /**
     * @return Item DAO
     */
    public ItemDao getItemDao() {
        if (itemDao == null) {
            try {
                itemDao = getDao(PisBalance.class);
            } catch (SQLException e) {
                AppLog.logWarningException("Can't create DAO", e);
            }
        }
        return itemDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            AppLog.logError("Creating Tables.");
            // createTableIfNotExists leaves an existing table as it is, so running this against an
            // already built schema does not fail.
            TableUtils.createTableIfNotExists(connectionSource, User.class);
            TableUtils.createTableIfNotExists(connectionSource, PisBalance.class);
            AppLog.logError("Created Tables.");
        } catch (SQLException e) {
            AppLog.logWarningException("Can't create database", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        List<String> allSqls = new LinkedList<String>();
        // Only a database still at version 1 gets work here: the PisBalance table is created if it
        // is missing. Any newer oldVersion falls to default, which changes nothing.
        switch (oldVersion) {
            case 1:
                try {
                    TableUtils.createTableIfNotExists(connectionSource, PisBalance.class);
                } catch (Throwable t) {
                    AppLog.logWarningException(t.getMessage(), t);
                }
                break;
            default:
                break;
        }

        executeStatements(db, allSqls);
    }

    /**
     * execute all sqls in the list that you specified.
     */
    protected void executeStatements(SQLiteDatabase db, List<String> allSqls) {
        // Blank or whitespace-only entries are skipped, and the rest run in list order. An
        // exception from execSQL stops the statements that follow.
        for (String nextSql : allSqls) {
            if (nextSql.trim().length() > 0) {
                db.execSQL(nextSql);
            }
        }
    }
}
