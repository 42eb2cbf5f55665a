/*
 * Maps one row of the USER table, keyed by a caller-supplied string id. A row holds a name, a pass
 * and an eagerly loaded collection of the user's AccountDb rows. The daoClass ties it to the local
 * UserDaoImpl.
 */
package br.com.eldaro.consultafgts.repository.fgts.local.model;

import android.support.annotation.Keep;

import br.com.eldaro.consultafgts.repository.fgts.local.dao.impl.UserDaoImpl;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

@Keep
@DatabaseTable(tableName = UserDb.TABLE_NAME, daoClass = UserDaoImpl.class)
public class UserDb {

    public static final String TABLE_NAME = "USER";
    public static final String COLUMN_ID = "ID";
    public static final String COLUMN_NAME = "NAME";
    public static final String COLUMN_PASS = "PASS";

    /**
     * The NIS without its mask.
     */
    @DatabaseField(columnName = COLUMN_ID, id = true)
    private String nis;

    @DatabaseField(columnName = COLUMN_NAME)
    private String name;

    @DatabaseField(columnName = COLUMN_PASS)
    private String pass;

    /**
     * Filled by ORMLite from the AccountDb rows whose USER column holds this nis, loaded together
     * with the user because eager = true.
     */
    @ForeignCollectionField(eager = true)
    private ForeignCollection<AccountDb> accounts;

    public ForeignCollection<AccountDb> getAccounts() {
        return accounts;
    }

    public String getName() {
        return name;
    }

    public String getNis() {
        return nis;
    }

    public String getPass() {
        return pass;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNis(String nis) {
        this.nis = nis;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }
}
