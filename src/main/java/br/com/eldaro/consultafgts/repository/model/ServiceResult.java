/*
 * Holds the outcome of a service call: a success flag, a message, a code, a detail and a title as
 * text, and an optional ErrorInfo.
 */
package br.com.eldaro.consultafgts.repository.model;

/**
 * Objeto para mapear erros na request.
 */
public class ServiceResult {

  /**
   * success defaults to false and is never derived from error or code; each field is set on its
   * own, so callers must set success explicitly.
   */
  private boolean success;
  private String message;
  private String code;
  private String detail;
  private String title;
  private ErrorInfo error;

  public ErrorInfo getError() {
    return error;
  }

  public void setError(ErrorInfo error) {
    this.error = error;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setSuccess(boolean success) {
    this.success = success;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public boolean isSuccess() {
    return success;
  }

  public String getMessage() {
    return message;
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getTitle() {
    return title;
  }

  public void setDetail(String detail) {
    this.detail = detail;
  }

  public String getDetail() {
    return detail;
  }
}
