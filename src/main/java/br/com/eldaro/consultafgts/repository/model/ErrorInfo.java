package br.com.eldaro.consultafgts.repository.model;

/**
 * Informações de erro quando algo der errado no processamento do request.
 *
 */
public class ErrorInfo {
  private int code;
  private String message;

  /**
   * Leaves code at 0 and message null.
   */
  public ErrorInfo() {
  }

  public ErrorInfo(int code, String message) {
    this.code = code;
    this.message = message;
  }

  public int getCode() {
    return code;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
