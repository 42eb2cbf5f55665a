package br.com.eldaro.consultafgts.mvp;

/**
 * Views take their presenter or listener through setPresenter.
 */
public interface ResultCallback<T> {
    void setPresenter(T presenter);
}
