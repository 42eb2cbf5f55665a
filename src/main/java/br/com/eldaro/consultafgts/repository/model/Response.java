/*
 * Generic wrapper carrying data of type T or an ErrorInfo, plus an optional user. Each
 * one-argument constructor sets only one of them.
 */
package br.com.eldaro.consultafgts.repository.model;

/**
 * Generic class for response data.
 * T = Class for the response entity
 */
public class Response<T> {

  private ErrorInfo error;
  private User user;
  private T data;

  public Response() {
  }

  public Response(ErrorInfo error) {
    this.error = error;
  }

  public Response(T data) {
    this.data = data;
  }

  public ErrorInfo getError() {
    return error;
  }

  public void setUser(User user) {
    this.user = user;
  }

  public void setData(T data) {
    this.data = data;
  }

  public User getUser() {
    return user;
  }

  public T getData() {
    return data;
  }
}
