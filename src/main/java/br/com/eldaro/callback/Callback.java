package br.com.eldaro.callback;

/**
 * Callback pra notificar o chamador de um metodo do resultado da operação.
 */
public interface Callback {
  /**
   * Carries no result or error. The caller learns only that the operation finished.
   */
  void onComplete();
}
