/*
 * Holds one statement entry: a description, two amounts kept as text in currentValue and
 * totalValue, and a date.
 */
package br.com.eldaro.consultafgts.repository.model;

import java.util.Date;

/**
 * Objeto simples de mapeamento de transa une entradas de saldo.
 */
public class Transaction {

  private String description;
  private String currentValue;
  private String totalValue;
  /**
   * The only non-text field. setDate and getDate pass the same Date reference, so mutating that
   * Date afterwards changes the stored value.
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

  public void setCurrentValue(String currentValue) {
    this.currentValue = currentValue;
  }

  public String getCurrentValue() {
    return currentValue;
  }

  public void setTotalValue(String totalValue) {
    this.totalValue = totalValue;
  }

  public String getTotalValue() {
    return totalValue;
  }
}
