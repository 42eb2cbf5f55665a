/*
 * Looks up a PIS balance for a NIS and password and drives the account view with the result. The
 * constructor fills every field and then registers itself with the view. submit turns loading on,
 * cancels any earlier lookup and subscribes to the repository's statement stream. Each response
 * becomes details, a coded error or the fallback message, and completion turns loading off. The
 * CompositeSubscription is shared by submit and stop, so stop cancels whatever lookup is still
 * running.
 */
package br.com.eldaro.consultafgts.presenters;

import android.content.Context;
import android.support.annotation.NonNull;

import br.com.eldaro.consultafgts.fragments.pis.model.AccountDetail;
import br.com.eldaro.consultafgts.scheduling.SchedulerProvider;
import br.com.eldaro.consultafgts.injection.ServiceLocator;
import br.com.eldaro.consultafgts.mvp.AccountContract;
import br.com.eldaro.consultafgts.repository.model.ErrorInfo;
import br.com.eldaro.consultafgts.repository.model.PisBalance;
import br.com.eldaro.consultafgts.repository.model.Response;
import br.com.eldaro.consultafgts.repository.statement.StatementRepository;
import br.com.eldaro.util.Logger;

import com.google.firebase.crash.FirebaseCrash;

import rx.Observer;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ConsultPresenterImpl implements AccountContract.AccountPresenter {
    @NonNull private StatementRepository repository;

    /**
     * This holds at most one lookup after each submit, because submit clears it before adding the
     * new subscription.
     */
    @NonNull private CompositeSubscription subscriptions;

    @NonNull private final AccountContract.AccountView view;

    @NonNull private final SchedulerProvider schedulers;

    /**
     * setPresenter is called last, after every field is set, so a view that calls back into the
     * presenter from setPresenter finds it fully built.
     */
    public ConsultPresenterImpl(@NonNull AccountContract.AccountView view,
                                @NonNull StatementRepository repository){
        //Set view
        this.view = view;

        //Create observers
        this.subscriptions = new CompositeSubscription();
        // The schedulers come from the service locator rather than the constructor, so io and
        // mainThread are whatever ServiceLocator supplies when the presenter is built.
        this.schedulers = ServiceLocator.getSchedulers();


        this.repository = repository;

        //Set view
        this.view.setPresenter(this);
    }

    //region LifeCycle
    @Override
    public void start() {
        //Can do some thing here
    }

    /**
     * Cancels a running lookup but keeps the composite usable, so a submit after a restart (a turn
     * of the phone) still reaches the view.
     */
    @Override
    public void stop() {
        //Unregister observers
        this.subscriptions.clear();
    }
    //endregion


    @Override
    public void submit(@NonNull final Context context,
                       @NonNull final String nis,
                       @NonNull final String password) {
        //Show loading
        this.view.setLoading(true);

        //Log user NIS
        Logger.info(String.format("NIS: %s", nis));

        //Clear subscriptions
        this.subscriptions.clear();
        // Because the composite was cleared just above, a second submit cancels the first, and
        // only the latest NIS's answer reaches the view.
        Subscription statementSubscription = this.repository.getStatement(nis, password)
                                                            .observeOn(schedulers.mainThread())
                                                            .subscribeOn(schedulers.io())
                                                            .subscribe(new Observer<Response<PisBalance>>() {
                                                                // Data takes priority over error, so a response
                                                                // carrying both is shown as details. Example: null
                                                                // data with an error of code 3 calls showMessage(3,
                                                                // its message). A null response, or one with neither
                                                                // data nor error, falls through to showMessage(-1,
                                                                // null).
                                                                private void handleResponse(Response<PisBalance> response){
                                                                    if(response != null){
                                                                        if(response.getData() != null){
                                                                            //data is found
                                                                            AccountDetail detail = new AccountDetail();
                                                                            // The five PisBalance fields are copied one to one
                                                                            // into the view model, with no conversion or checks.
                                                                            detail.setName(response.getData().getName());
                                                                            detail.setNis(response.getData().getNis());
                                                                            detail.setDate(response.getData().getDate());
                                                                            detail.setValue(response.getData().getValue());
                                                                            detail.setMessage(response.getData().getMessage());

                                                                            //Show data
                                                                            view.showDetails(detail);
                                                                            // Returning here skips the fallback message at the
                                                                            // end of the method.
                                                                            return;
                                                                        }
                                                                        else if(response.getError() != null){
                                                                            ErrorInfo error = response.getError();
                                                                            view.showMessage(error.getCode(), error.getMessage());
                                                                            return;
                                                                        }
                                                                    }
                                                                    // Code -1 with a null message is what this presenter
                                                                    // sends for any answer it cannot read, and onError
                                                                    // sends the same pair.
                                                                    view.showMessage(-1, null); //Cannot handle request
                                                                }
                                                                @Override
                                                                public void onError(Throwable e) {
                                                                    //Write exception
                                                                    FirebaseCrash.report(e);
                                                                    // The thrown error is sent to crash reporting first,
                                                                    // and then the view gets the same -1 message as an
                                                                    // unreadable response.
                                                                    view.showMessage(-1, null); //Cannot handle request
                                                                }
                                                                // RxJava calls this once, after the last onNext,
                                                                // when the stream ends normally. Until then the
                                                                // loading indicator stays on, even after the details
                                                                // are shown.
                                                                @Override
                                                                public void onCompleted() {
                                                                    //Hide the loading
                                                                    view.setLoading(false);
                                                                }
                                                                @Override
                                                                public void onNext(Response<PisBalance> response) {
                                                                    // Every emitted response is handled. If the
                                                                    // repository emits more than one, each one updates
                                                                    // the view in turn.
                                                                    handleResponse(response);
                                                                }
                                                            });
        //Add to subscriptions
        this.subscriptions.add(statementSubscription);
    }
}
