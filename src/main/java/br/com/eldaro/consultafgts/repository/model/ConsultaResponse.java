/*
 * Holds the result of one statement query: account identification and status, several dates, a tax
 * value, the company, a termination value, the balance and the last update, plus a list of
 * Transaction entries. It has only plain getters and setters, so the object keeps whatever the
 * caller last set and has no behaviour of its own.
 */
package br.com.eldaro.consultafgts.repository.model;

import java.util.List;

/**
 * Resultado da consulta do extrato
 */
public class ConsultaResponse {

  /**
   * Every value is kept as text exactly as set. No parsing or validation happens here, so
   * formatting the balance or a date is up to the caller.
   */
  private String ctps;
  private String accountType;
  private String accountLocation;
  private String accountSituation;
  private String instituteCode;
  private String category;
  private String fgtsAccount;
  private String movimentationCode;
  private String admissionDate;
  private String optionDate;
  private String tax;
  private String company;
  private String terminationValue;
  private String lastUpdate;
  /**
   * balance and terminationValue are independent strings; nothing here derives one from the other
   * or from the items list.
   */
  private String balance;
  private String inscription;

  /**
   * Starts as null until setItems is called, so callers of getItems must allow for a missing list.
   */
  private List<Transaction> items;

  public String getCompany() {
    return company;
  }

  public void setCompany(String company) {
    this.company = company;
  }

  /**
   * Stores the caller's list reference as given, without copying, so later changes to that list
   * show through getItems.
   */
  public void setItems(List<Transaction> items) {
    this.items = items;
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

  /**
   * Returns the text exactly as set, or null if setBalance was never called.
   */
  public String getBalance() {
    return balance;
  }

  public void setBalance(String balance) {
    this.balance = balance;
  }

  public String getLastUpdate() {
    return lastUpdate;
  }

  public void setLastUpdate(String lastUpdate) {
    this.lastUpdate = lastUpdate;
  }

  /**
   * Returns the same list reference held in the field, so changes made by the caller change this
   * object's items too.
   */
  public List<Transaction> getItems() {
    return items;
  }
}
