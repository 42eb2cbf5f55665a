/*
 * Declares the news screen's contract: the presenter reloads the news on refresh, and the view
 * shows a news item, which may be null.
 */
package br.com.eldaro.consultafgts.mvp;

import android.support.annotation.Nullable;

import br.com.eldaro.consultafgts.repository.model.News;

public interface NewsContract {

    interface NewsPresenter extends BasePresenter {
        //Reloads the news
        void refresh();
    }

    interface NewsView extends ResultCallback<NewsPresenter> {
        void showNews(@Nullable News news);
    }
}
