package br.com.eldaro.consultafgts.repository.model;

import java.util.List;

/**
 * Resultado da consulta do extrato
 */
public class ConsultaResponse {

  /**
   * Every value is kept as text exactly as set. No parsing or validation happens here, so
   * formatting amount or balance is up to the caller.
   */
  private String date;
  private String agency;
  private String account;
  private String operation;
  private String amount;
  private String balance;
  private String status;
  private String protocol;
  private String requestDate;
  private String responseDate;
  private String branch;
  private String code;
  private String name;
  private String city;
  private String zipCode;
  private String description;

  /**
   * Stays null until setItems is called, so callers must handle a null list.
   */
  private List<Transaction> items;

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  /**
   * Keeps the caller's list reference. getItems returns that same list, so changes on either side
   * show through.
   */
  public void setItems(List<Transaction> items) {
    this.items = items;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getDate() {
    return date;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public String getAgency() {
    return agency;
  }

  public void setAgency(String agency) {
    this.agency = agency;
  }

  public String getAccount() {
    return account;
  }

  public void setAccount(String account) {
    this.account = account;
  }

  public String getOperation() {
    return operation;
  }

  public void setOperation(String operation) {
    this.operation = operation;
  }

  public String getAmount() {
    return amount;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  public String getBalance() {
    return balance;
  }

  public void setBalance(String balance) {
    this.balance = balance;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getProtocol() {
    return protocol;
  }

  public void setProtocol(String protocol) {
    this.protocol = protocol;
  }

  public String getRequestDate() {
    return requestDate;
  }

  public void setRequestDate(String requestDate) {
    this.requestDate = requestDate;
  }

  public String getResponseDate() {
    return responseDate;
  }

  public void setResponseDate(String responseDate) {
    this.responseDate = responseDate;
  }

  public String getBranch() {
    return branch;
  }

  public void setBranch(String branch) {
    this.branch = branch;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getZipCode() {
    return zipCode;
  }

  public void setZipCode(String zipCode) {
    this.zipCode = zipCode;
  }

  public String getCity() {
    return city;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public List<Transaction> getItems() {
    return items;
  }
}
