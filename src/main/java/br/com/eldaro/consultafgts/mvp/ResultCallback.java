package br.com.eldaro.consultafgts.mvp;

/**
 * Views take their presenter or listener through onResult.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
