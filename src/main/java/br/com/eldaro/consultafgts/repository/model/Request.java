/*
 * Carries one request's user, result list, error and retry flag from building through to the
 * caller that checks the outcome.
 */
package br.com.eldaro.consultafgts.repository.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Encapsula da dados da requisição e resultado da operação.
 */
public class Request {

  private ErrorInfo error;

  private User user;

  /**
   * results starts as an empty list, so getResults returns non-null unless setResults is later
   * given null.
   */
  private List<ConsultaResponse> results = new ArrayList<>();

  private boolean retry;

  public ErrorInfo getError() {
    return error;
  }

  public void setUser(User user) {
    this.user = user;
  }

  public void setResults(List<ConsultaResponse> results) {
    this.results = results;
  }

  public void setRetry(boolean retry) {
    this.retry = retry;
  }

  public User getUser() {
    return user;
  }

  public List<ConsultaResponse> getResults() {
    return results;
  }

  /**
   * Success needs both conditions: an error set through the builder makes this false even when a
   * user is present, and a request with no user is never successful.
   */
  public boolean isSuccess() {
    return user != null && error == null;
  }

  /**
   * The builder sets only the error; user, results and retry are set on the built object
   * afterwards. build returns the same instance on every call.
   */
  public static class RequestBuilder {
    private Request request = new Request();

    public RequestBuilder withError(ErrorInfo error) {
      request.error = error;
      return this;
    }

    public Request build() {
      return request;
    }

  }
}
