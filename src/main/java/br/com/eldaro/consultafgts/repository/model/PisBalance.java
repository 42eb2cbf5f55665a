/*
 * Maps one row of the PIS_BALANCE table through ORMLite annotations, with BalanceDaoImpl named as
 * the DAO class for the table. Each row is keyed by NIS and also stores a name, a date, a value
 * and a message, all as text columns.
 */
package br.com.eldaro.consultafgts.repository.model;

import br.com.eldaro.consultafgts.repository.db.dao.impl.BalanceDaoImpl;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Informações de saldo do FGTS para determino NIS.
 * Contém o NIS, nome atrelado a ele, data da consulta e saldo.
 *
 */
@DatabaseTable(tableName = "PIS_BALANCE", daoClass = BalanceDaoImpl.class)
public class PisBalance {

  /**
   * id = true makes NIS the primary key, so no two stored rows share a NIS value.
   */
  @DatabaseField(columnName = "NIS", id = true)
  private String nis;

  @DatabaseField(columnName = "NAME")
  private String name;

  @DatabaseField(columnName = "DATE")
  private String date;

  @DatabaseField(columnName = "VALUE")
  private String value;

  @DatabaseField(columnName = "MESSAGE")
  private String message;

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

  public String getDate() {
    return date;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  @Override
  public String toString() {
    // message is left out of this text and date is printed under the label queryDate; nothing in
    // this class parses the output back.
    return "Balance{" +
        "name='" + name + '\'' +
        ", nis='" + nis + '\'' +
        ", queryDate='" + date + '\'' +
        ", value='" + value + '\'' +
        '}';
  }
}
