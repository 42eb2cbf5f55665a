/*
 * Contract for a source of news items, delivered as an Observable of News.
 */
package br.com.eldaro.consultafgts.repository.news;

import android.support.annotation.NonNull;

import br.com.eldaro.consultafgts.repository.model.News;

import rx.Observable;

public interface NewsRepository {

    @NonNull
    Observable<News> fetchNews();

}
