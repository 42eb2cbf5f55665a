/*
 * Fetches news from the repository on the io scheduler and hands each emitted News item to the
 * view on the main thread. refresh cancels the previous fetch before it starts a new one, so only
 * the latest fetch can update the view. Failures inside showNews and failures of the fetch itself
 * are both logged and sent to crash reporting, and neither reaches the view. stop ends the shared
 * composite for good.
 */
package br.com.eldaro.consultafgts.presenters;

import android.support.annotation.NonNull;

import br.com.eldaro.consultafgts.helpers.AppLog;
import br.com.eldaro.consultafgts.scheduling.SchedulerProvider;
import br.com.eldaro.consultafgts.injection.ServiceLocator;
import br.com.eldaro.consultafgts.mvp.NewsContract;
import br.com.eldaro.consultafgts.repository.model.News;
import br.com.eldaro.consultafgts.repository.news.NewsRepository;

import com.google.firebase.crash.FirebaseCrash;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class NewsPresenterImpl implements NewsContract.NewsPresenter {
    @NonNull private final NewsContract.NewsView view;
    @NonNull private final NewsRepository repository;
    @NonNull private final SchedulerProvider schedulers;
    @NonNull private final CompositeSubscription subscriptions;
    public NewsPresenterImpl(@NonNull NewsContract.NewsView view, @NonNull NewsRepository repository){
        this.view = view;
        this.view.setPresenter(this);
        this.repository = repository;
        this.schedulers = ServiceLocator.getSchedulers();
        this.subscriptions = new CompositeSubscription();
    }

    //region LifeCycle
    @Override
    public void start() {
        //Can do some thing here
    }

    @Override
    public void stop() {
        // unsubscribe, unlike clear, leaves the composite permanently unsubscribed. RxJava then
        // unsubscribes any subscription added to it later right away, so a refresh after stop
        // delivers nothing.
        this.subscriptions.unsubscribe();
    }
    //endregion

    @Override
    public void refresh() {
        //Unsubscribe all
        this.subscriptions.clear();

        // subscribeOn runs the fetch on io, and observeOn delivers each item on the main thread,
        // where the view can be updated.
        Subscription newsSubscription = this.repository.fetchNews()
                                                    .subscribeOn(this.schedulers.io())
                                                    .observeOn(this.schedulers.mainThread())
                                                    .subscribe(new Action1<News>() {
                                                        @Override
                                                        public void call(News news) {
                                                            // A throw from showNews is caught here, so it is
                                                            // logged and reported without going on to the error
                                                            // callback below and ending the subscription.
                                                            try {
                                                                view.showNews(news);
                                                            }catch (Throwable e){
                                                                //Write log
                                                                AppLog.logWarningException(e.getMessage(), e);
                                                                FirebaseCrash.report(e);
                                                            }
                                                        }
                                                    }, new Action1<Throwable>() {
                                                        @Override
                                                        public void call(Throwable e) {
                                                            // A failed fetch is logged and reported; the
                                                            // list keeps what it shows.
                                                            AppLog.logWarningException(e.getMessage(), e);
                                                            FirebaseCrash.report(e);
                                                        }
                                                    });
        // Keeping the subscription in the composite lets the next refresh or stop cancel this
        // fetch.
        this.subscriptions.add(newsSubscription);
    }
}
