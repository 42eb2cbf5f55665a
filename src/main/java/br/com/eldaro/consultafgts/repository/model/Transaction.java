package br.com.eldaro.consultafgts.repository.model;

import java.util.Date;

/**
 * Objeto simples de mapeamento de transa une entradas de saldo.
 */
public class Transaction {

  private String description;
  private String type;
  private String value;
  /**
   * Unlike the text fields, this is a Date. It is stored and returned by reference, so mutating it
   * changes this transaction.
   */
  private Date date;

  public Date getDate() {
    return date;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setDate(Date date) {
    this.date = date;
  }

  public String getDescription() {
    return description;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getType() {
    return type;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
