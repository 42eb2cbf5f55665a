/*
 * Maps a row of the USER table through ORMLite, with UserDaoImpl as its DAO class, keyed by NIS
 * and also holding a name and pass. The table and column names are public constants that the
 * annotations below reuse.
 */
package br.com.eldaro.consultafgts.repository.model;

import android.support.annotation.Keep;

import br.com.eldaro.consultafgts.repository.db.dao.impl.UserDaoImpl;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Modelo objeto usuário.
 */
@DatabaseTable(tableName = User.TABLE_NAME, daoClass = UserDaoImpl.class)
@Keep
public class User {

  /**
   * Because the annotations read these constants, renaming a column here changes the mapping and
   * the column name in one place.
   */
  public static final String TABLE_NAME = "USER";
  public static final String COLUMN_NAME = "NAME";
  public static final String COLUMN_NIS = "NIS";
  public static final String COLUMN_PASS = "PASS";

  @DatabaseField(columnName = COLUMN_NAME)
  private String name;

  /**
   * NIS is the primary key, so every stored user needs a non-null NIS and no two rows share one.
   */
  @DatabaseField(columnName = COLUMN_NIS, id = true)
  private String nis;

  @DatabaseField(columnName = COLUMN_PASS)
  private String pass;

  @Keep
  public User() {

  }

  /**
   * name stays null with this constructor.
   */
  public User(String nis, String pass) {
    this.nis = nis;
    this.pass = pass;
  }

  public User(String nis, String pass, String name) {
    this.nis = nis;
    this.pass = pass;
    this.name = name;
  }

  /**
   * The builder writes into one User created up front; build returns that same object each time,
   * so setting fields after build changes users already handed out.
   */
  public static class UserBuilder {
    private User user = new User();

    public UserBuilder withName(String name) {
      user.setName(name);
      return this;
    }

    public UserBuilder withNis(String nis) {
      user.setNis(nis);;
      return this;
    }

    public UserBuilder withPass(String pass) {
      user.setPass(pass);;
      return this;
    }

    public User build() {
      return user;
    }
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getNis() {
    return nis;
  }

  public void setNis(String nis) {
    this.nis = nis;
  }

  public String getPass() {
    return pass;
  }

  public void setPass(String pass) {
    this.pass = pass;
  }
}
