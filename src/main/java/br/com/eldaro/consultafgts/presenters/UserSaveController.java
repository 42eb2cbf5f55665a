package br.com.eldaro.consultafgts.presenters;

import android.content.Context;
import android.support.annotation.NonNull;

import br.com.eldaro.consultafgts.fragments.signin.model.Credentials;
import br.com.eldaro.consultafgts.helpers.CpfUtils;
import br.com.eldaro.consultafgts.scheduling.SchedulerProvider;
import br.com.eldaro.consultafgts.injection.ServiceLocator;
import br.com.eldaro.consultafgts.mvp.SignInContract;
import br.com.eldaro.consultafgts.repository.preferences.UserPreferences;
import br.com.eldaro.util.NetworkUtils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter for sign-in. It checks the NIS length, optionally remembers the credentials and opens
 * the statement.
 */
public class UserSaveController implements SignInContract.SignInPresenter {
    @NonNull private final SignInContract.SignInView view;

    @NonNull private final CompositeSubscription subscriptions;

    @NonNull private final SchedulerProvider schedulers;

    @NonNull private final UserPreferences repository;

    public UserSaveController(@NonNull SignInContract.SignInView view, @NonNull UserPreferences repository){
        //Create view
        this.view = view;

        //Create smart subscriptions
        this.subscriptions = new CompositeSubscription();

        //Add schedule provider
        this.schedulers = ServiceLocator.getSchedulers();

        //Set model repository
        this.repository = repository;

        //Set presenter
        this.view.setPresenter(this);
    }

    //region LifeCycle
    @Override
    public void start() {
        //Can do some thing here
    }
    /**
     * Once unsubscribed, the composite cancels anything added later.
     */
    @Override
    public void stop() {
        //Unregister observer
        this.subscriptions.unsubscribe();
    }
    //endregion

    @Override
    public void signIn(@NonNull Context context, @NonNull String nis, @NonNull String pin,
                       @NonNull boolean rememberme) {
        //Check network access
        if(!NetworkUtils.isOnline(context)){
            //Show no connection
            this.view.showNoConnection();
        }
        else if(CpfUtils.hasCpfLength(nis)){
            //Save data
            if(rememberme) {
                //save data
                this.repository.saveCredentials(nis, pin);
            }

            //Show statement
            this.view.showStatement(nis, pin);
        }
    }

    /**
     * This reads the stored NIS and password on the io thread and passes them to the view's
     * showCredentials on the main thread.
     */
    @Override
    public void loadCredentials() {
        //Get data
        this.subscriptions.add(Observable.create(new Observable.OnSubscribe<Credentials>() {
            @Override
            public void call(Subscriber<? super Credentials> subscriber) {
                // Any exception while reading goes to onError instead of being thrown out of call.
                try {
                    //Create model object
                    Credentials credentials = new Credentials(repository.getNis(), repository.getPassword());
                    subscriber.onNext(credentials);
                }
                catch (Throwable e){
                    //Throw exception
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe(new Action1<Credentials>() {
                @Override
                public void call(Credentials values) {
                    // Exceptions from the view are swallowed, so a display failure does not end
                    // the stream.
                    try {
                        //Show credentials
                        view.showCredentials(values.getNis(), values.getPassword());
                    }catch (Throwable c){
                        //Ignore display errors
                    }
                }
            }));

     }
}
