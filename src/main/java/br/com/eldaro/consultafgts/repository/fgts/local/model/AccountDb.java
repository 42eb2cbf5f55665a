/*
 * Maps one row of the ACCOUNT table. A row has a generated integer id, a foreign, indexed link to
 * the owning UserDb, a set of text columns and an eagerly loaded collection of StatementParcelDb
 * children. Column names live in public constants so queries, such as AccountDaoImpl.deleteByUser,
 * can refer to them. The daoClass on the table annotation makes ORMLite build AccountDaoImpl for
 * this entity. There is no getter for the user, so an account is tied to its owner only through
 * setUser before it is stored.
 */
package br.com.eldaro.consultafgts.repository.fgts.local.model;

import android.support.annotation.Keep;

import br.com.eldaro.consultafgts.repository.fgts.local.dao.impl.AccountDaoImpl;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One FGTS account of a stored user, with the statement's texts as read from the page.
 */
@Keep
@DatabaseTable(tableName = AccountDb.TABLE_NAME, daoClass = AccountDaoImpl.class)
public class AccountDb {

    public static final String TABLE_NAME = "ACCOUNT";
    public static final String COLUMN_ID = "ID";
    /**
     * Holds the owning user's id, because the user field is foreign; AccountDaoImpl filters its
     * deletes on this column.
     */
    public static final String COLUMN_USER = "USER";
    public static final String COLUMN_NAME = "NAME";
    public static final String COLUMN_INSCRIPTION = "INSCRIPTION";
    public static final String COLUMN_CTPS = "CTPS";
    public static final String COLUMN_ACCOUNT_TYPE = "ACCOUNT_TYPE";
    public static final String COLUMN_ACCOUNT_LOCATION = "ACCOUNT_LOCATION";
    public static final String COLUMN_ACCOUNT_SITUATION = "ACCOUNT_SITUATION";
    public static final String COLUMN_INSTITUTE_CODE = "INSTITUTE_CODE";
    public static final String COLUMN_CATEGORY = "CATEGORY";
    public static final String COLUMN_FGTS_ACCOUNT = "FGTS_ACCOUNT";
    public static final String COLUMN_MOVIMENTATION_CODE = "MOVIMENTATION_CODE";
    public static final String COLUMN_ADMISSION_DATE = "ADMISSION_DATE";
    public static final String COLUMN_OPTION_DATE = "OPTION_DATE";
    public static final String COLUMN_TAX = "TAX";
    public static final String COLUMN_TERMINATION_VALUE = "TERMINATION_VALUE";
    public static final String COLUMN_LAST_UPDATE = "LAST_UPDATE";
    public static final String COLUMN_TOTAL = "TOTAL";

    /**
     * Assigned by the database on insert. Until then it is 0, Java's default for int, so 0 marks
     * an account that has not been saved.
     */
    @DatabaseField(columnName = COLUMN_ID, generatedId = true)
    private int id;

    /**
     * Foreign without auto-refresh, so after a query only the user's id is filled in on this
     * object. index = true speeds up the per-user lookups and deletes.
     */
    @DatabaseField(columnName = COLUMN_USER, foreign = true, index = true)
    private UserDb user;

    /**
     * Every value below, including the dates, the tax, the amounts and the total, is kept as a
     * string exactly as read. Nothing here parses or checks them, so sorting or arithmetic must
     * convert them first.
     */
    @DatabaseField(columnName = COLUMN_NAME)
    private String name;

    @DatabaseField(columnName = COLUMN_INSCRIPTION)
    private String inscription;

    @DatabaseField(columnName = COLUMN_CTPS)
    private String ctps;

    @DatabaseField(columnName = COLUMN_ACCOUNT_TYPE)
    private String accountType;

    @DatabaseField(columnName = COLUMN_ACCOUNT_LOCATION)
    private String accountLocation;

    @DatabaseField(columnName = COLUMN_ACCOUNT_SITUATION)
    private String accountSituation;

    @DatabaseField(columnName = COLUMN_INSTITUTE_CODE)
    private String instituteCode;

    @DatabaseField(columnName = COLUMN_CATEGORY)
    private String category;

    @DatabaseField(columnName = COLUMN_FGTS_ACCOUNT)
    private String fgtsAccount;

    @DatabaseField(columnName = COLUMN_MOVIMENTATION_CODE)
    private String movimentationCode;

    /**
     * Stored as text, so ordering by this column compares strings, not dates.
     */
    @DatabaseField(columnName = COLUMN_ADMISSION_DATE)
    private String admissionDate;

    @DatabaseField(columnName = COLUMN_OPTION_DATE)
    private String optionDate;

    @DatabaseField(columnName = COLUMN_TAX)
    private String tax;

    @DatabaseField(columnName = COLUMN_TERMINATION_VALUE)
    private String terminationValue;

    @DatabaseField(columnName = COLUMN_LAST_UPDATE)
    private String lastUpdate;

    /**
     * Like the other amounts, only the page's text is stored; no numeric column exists for sums.
     */
    @DatabaseField(columnName = COLUMN_TOTAL)
    private String total;

    /**
     * eager = true makes ORMLite load all StatementParcelDb rows pointing at this account whenever
     * the account is read. StatementParcelDb must have a foreign field of type AccountDb for
     * ORMLite to fill this collection.
     */
    @ForeignCollectionField(eager = true)
    private ForeignCollection<StatementParcelDb> parcels;

    /**
     * Meaningful only after the row has been created or read; see id.
     */
    public int getId() {
        return id;
    }

    /**
     * Null on an instance made with new, since nothing in this class initializes it.
     */
    public ForeignCollection<StatementParcelDb> getParcels() {
        return parcels;
    }

    /**
     * The only way to attach an account to its user. It must be called before the account is
     * created, or the USER column stays empty.
     */
    public void setUser(UserDb user) {
        this.user = user;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInscription() {
        return inscription;
    }

    public void setInscription(String inscription) {
        this.inscription = inscription;
    }

    public String getCtps() {
        return ctps;
    }

    public void setCtps(String ctps) {
        this.ctps = ctps;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountLocation() {
        return accountLocation;
    }

    public void setAccountLocation(String accountLocation) {
        this.accountLocation = accountLocation;
    }

    public String getAccountSituation() {
        return accountSituation;
    }

    public void setAccountSituation(String accountSituation) {
        this.accountSituation = accountSituation;
    }

    public String getInstituteCode() {
        return instituteCode;
    }

    public void setInstituteCode(String instituteCode) {
        this.instituteCode = instituteCode;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getFgtsAccount() {
        return fgtsAccount;
    }

    public void setFgtsAccount(String fgtsAccount) {
        this.fgtsAccount = fgtsAccount;
    }

    public String getMovimentationCode() {
        return movimentationCode;
    }

    public void setMovimentationCode(String movimentationCode) {
        this.movimentationCode = movimentationCode;
    }

    public String getAdmissionDate() {
        return admissionDate;
    }

    public void setAdmissionDate(String admissionDate) {
        this.admissionDate = admissionDate;
    }

    public String getOptionDate() {
        return optionDate;
    }

    public void setOptionDate(String optionDate) {
        this.optionDate = optionDate;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getTerminationValue() {
        return terminationValue;
    }

    public void setTerminationValue(String terminationValue) {
        this.terminationValue = terminationValue;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
