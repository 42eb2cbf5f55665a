/*
 * ORMLite table mapping for one statement line of an FGTS account: its date, description, two
 * amounts and a link to the owning account. The table annotation ties the class to
 * StatementParcelDaoImpl, so DAO lookups for this class return that implementation.
 */
package br.com.eldaro.consultafgts.repository.fgts.local.model;

import android.support.annotation.Keep;

import br.com.eldaro.consultafgts.repository.fgts.local.dao.impl.StatementParcelDaoImpl;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@Keep
@DatabaseTable(tableName = StatementParcelDb.TABLE_NAME, daoClass = StatementParcelDaoImpl.class)
public class StatementParcelDb {

    /**
     * The DAO builds its queries from these names, so renaming a column here also changes the SQL
     * that filters by account.
     */
    public static final String TABLE_NAME = "STATEMENT_PARCEL";
    public static final String COLUMN_ID = "ID";
    public static final String COLUMN_DATE = "DATE";
    public static final String COLUMN_DESCRIPTION = "DESCRIPTION";
    public static final String COLUMN_CURRENT_VALUE = "CURRENT_VALUE";
    public static final String COLUMN_TOTAL_VALUE = "TOTAL_VALUE";
    public static final String COLUMN_ACCOUNT = "ACCOUNT";

    /**
     * The database assigns the id on insert; a new object holds 0 until then.
     */
    @DatabaseField(columnName = COLUMN_ID, generatedId = true)
    private int id;

    @DatabaseField(columnName = COLUMN_DATE)
    private Date date;

    @DatabaseField(columnName = COLUMN_DESCRIPTION)
    private String description;

    /**
     * Both amounts are stored as text, exactly as received, so no sums or ordering by value happen
     * in SQL.
     */
    @DatabaseField(columnName = COLUMN_CURRENT_VALUE)
    private String currentValue;

    @DatabaseField(columnName = COLUMN_TOTAL_VALUE)
    private String totalValue;

    /**
     * The column holds only the account id; foreignAutoRefresh loads the full account when a
     * parcel is read, foreignAutoCreate inserts an account whose id is still unset, and the index
     * serves the lookups by account.
     */
    @DatabaseField(columnName = StatementParcelDb.COLUMN_ACCOUNT,
            foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, index = true)
    private AccountDb account;

    public AccountDb getAccount() {
        return account;
    }

    public String getCurrentValue() {
        return currentValue;
    }

    public Date getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getTotalValue() {
        return totalValue;
    }

    public void setAccount(AccountDb account) {
        this.account = account;
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTotalValue(String totalValue) {
        this.totalValue = totalValue;
    }
}
