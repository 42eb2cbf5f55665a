package br.com.eldaro.consultafgts.presenters;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import br.com.eldaro.consultafgts.fragments.statement.Deposit;
import br.com.eldaro.consultafgts.fragments.statement.DepositMapper;
import br.com.eldaro.consultafgts.fragments.statement.FgtsAccount;
import br.com.eldaro.consultafgts.helpers.AppLog;
import br.com.eldaro.consultafgts.helpers.ValueStore;
import br.com.eldaro.consultafgts.scheduling.SchedulerProvider;
import br.com.eldaro.consultafgts.injection.ServiceLocator;
import br.com.eldaro.consultafgts.mvp.HomeContract;
import br.com.eldaro.consultafgts.repository.fgts.FgtsRepository;
import br.com.eldaro.consultafgts.repository.model.Request;
import br.com.eldaro.consultafgts.repository.preferences.AppPreferences;
import br.com.eldaro.util.StringUtils;

import com.google.firebase.crash.FirebaseCrash;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

 /**
  * Presenter for the statement screen. It keeps the selected Deposit, filters and sorts its
  * accounts for the view, and runs the login and register requests.
  */
 public class StatementPresenterImpl implements HomeContract.HomePresenter {
    @NonNull
    private final HomeContract.HomeView view;

    @NonNull
    private final ValueStore cache;

    @NonNull
    private final FgtsRepository repository;

    @NonNull private final AppPreferences settings;

    @NonNull private final SchedulerProvider schedulers;

    @NonNull private final CompositeSubscription subscriptions;

    @NonNull  private Deposit statement;

    public StatementPresenterImpl(@NonNull HomeContract.HomeView view, @NonNull ValueStore store,
                                  @NonNull FgtsRepository repository, @NonNull AppPreferences settings){
       this.view = view;
       // setPresenter runs before the other fields are assigned, so the view must not call back
       // into this presenter from inside it.
       this.view.setPresenter(this);
       this.cache =  store;
       this.repository = repository;
       this.settings = settings;
       this.schedulers =  ServiceLocator.getSchedulers();
       // stop() unsubscribes this composite. RxJava then cancels anything added later at once, so
       // login and register on a stopped presenter never deliver.
       this.subscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        //Can do something here
    }

    /**
     * A null statement is ignored and the current one stays. The statement is stored before
     * applyFilter runs, since applyFilter reads this.statement. Every new selection resets the
     * list to all accounts, newest first.
     */
    @Override
    public void selectProfile(@Nullable Deposit statement) {
         //Check required
        if(statement != null){
            //Store data
            this.statement = statement;

            //Show view
            view.showProfile(this.statement);

            //Save data
            cache.put("STATEMENT_KEY", this.statement);

            //Apply filter
            applyFilter("all", FgtsAccount.SortOrder.DATE_DESC);
        }
    }

    /**
     * This reads this.statement, so selectProfile must have run first. A null filter, or "all" in
     * any case, keeps every account.
     */
    @Override
    public void applyFilter(@Nullable String filter, @NonNull FgtsAccount.SortOrder order) {
        //Apply filter
         List<FgtsAccount> items = this.statement.getAccounts();

         // The status match ignores case and surrounding spaces on both sides, e.g. filter " ativa
         // " keeps status "Ativa". Null accounts and accounts without a status are dropped.
         if(filter != null && !"all".equalsIgnoreCase(filter)){
             //Apply data
             items = new ArrayList<>();

             //Apply filter
             for(FgtsAccount item: statement.getAccounts()){
                 //Append item
                 if(item != null && StringUtils.isNotEmpty(item.getStatusText())){
                     if(item.getStatusText().trim().equalsIgnoreCase(filter.trim())){
                         items.add(item);
                     }
                 }
             }
         }

        //Sort data
        if(order == FgtsAccount.SortOrder.DATE_ASC) {
            // Null accounts and accounts without a date come first when ascending and last in the
            // reversed orders.
            Collections.sort(items, new DateComparator());
        }else if(order == FgtsAccount.SortOrder.DATE_DESC) {
            Collections.sort(items, Collections.reverseOrder(new DateComparator()));
        }else if(order == FgtsAccount.SortOrder.VALUE_ASC) {
            Collections.sort(items, new ValueComparator());
        }else if(order == FgtsAccount.SortOrder.VALUE_DESC) {
            Collections.sort(items, Collections.reverseOrder(new ValueComparator()));
        }else {
            // Any other order, null included, falls back to newest first, the same as DATE_DESC.
            Collections.sort(items, Collections.reverseOrder(new DateComparator()));
        }

        //Show filter result
        this.view.showItems(items);
    }

    @Override
    public void login(@NonNull final String nis, @NonNull final String pass) {
        repository.clear();

        this.view.setLoading(true);
        // The request runs on the io scheduler and every callback comes back on the main thread,
        // where the view is touched.
        Subscription sign =  repository.login(nis, pass)
                                       .subscribeOn(schedulers.io())
                                       .observeOn(schedulers.mainThread())
                                       .subscribe(new Subscriber<Request>() {
                                           @Override
                                           public void onCompleted() {
                                               //Hide view
                                               view.setLoading(false);
                                           }
                                           // Only a response with isSuccess() is mapped and
                                           // selected. Any other value is dropped without a
                                           // message.
                                           private void handleLogin(Request value){
                                               if(value != null && value.isSuccess()){
                                                   Deposit model =  DepositMapper.map(value);
                                                   selectProfile(model);

                                                   //App successfully used
                                                   settings.saveUseStatus(true, Calendar.getInstance().getTimeInMillis());
                                                   settings.setActive(false);
                                               }
                                           }
                                           @Override
                                           public void onError(Throwable e) {
                                               //Write error to console
                                               AppLog.logWarning(String.format("NIS %s", nis));

                                               //Personal report
                                               FirebaseCrash.report(e);   //Sent report

                                               //Show view
                                               view.setLoading(false); //Hide loading
                                               view.showServerOffline(); //Show server offline
                                           }

                                           @Override
                                           public void onNext(Request value) {
                                               //Handle response value
                                               handleLogin(value);
                                           }

                                       });
        subscriptions.add(sign);
    }

    //region LifeCycle
    @Override
    public void stop() {
        this.subscriptions.unsubscribe();
    }
    //endregion

    @Override
    public void register(@NonNull final String nis, @NonNull final String pass) {
        // This sends the same repository.login request as login(), but without calling
        // repository.clear() first, and it also reports error answers to the view.
        this.view.setLoading(true); //Show loading
        Subscription sign =  repository.login(nis, pass)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(new Subscriber<Request>() {
                    @Override
                    public void onCompleted() {
                        //Hide view
                        view.setLoading(false);
                    }

                    private void handleRegister(Request value){
                        // There are three outcomes. A successful response is selected, an error is
                        // shown with its code and message, and anything else, null included, shows
                        // the invalid-user alert.
                        if(value != null) {
                            //Manage permutations
                            if(value.isSuccess()) {
                                Deposit model =  DepositMapper.map(value);
                                selectProfile(model);

                                //App successfully used
                                settings.saveUseStatus(true, Calendar.getInstance().getTimeInMillis());
                                settings.setActive(false);
                            }else if(value.getError() != null) {
                                view.showMessage(value.getError().getCode(), value.getError().getMessage());
                            }else {
                                view.showInvalidUser(); //Show invalid user
                            }
                        }
                        else{
                            view.showInvalidUser(); //Show invalid user
                        }
                    }
                    // onCompleted never follows onError, so loading is hidden here too.
                    @Override
                    public void onError(Throwable e) {
                        //Write error to console
                        AppLog.logWarning(String.format("NIS %s", nis));

                        //Personal report
                        FirebaseCrash.report(e);   //Sent report

                        //Show view
                        view.setLoading(false); //Hide loading
                        view.showServerOffline(); //Show server offline
                    }

                    @Override
                    public void onNext(Request value) {
                        //Handle response value
                        handleRegister(value);
                    }

                });
        subscriptions.add(sign);
    }

     //region Instance
     private class ValueComparator implements Comparator<FgtsAccount> {
         @Override
         public int compare(FgtsAccount o1, FgtsAccount o2) {
             return compareValues(o1, o2);
         }

         private int compareValues(FgtsAccount o1, FgtsAccount o2) {
             // compare(x, null) is 1 and compare(null, x) is -1, so null accounts sort first when
             // ascending. Balances go through Double.compareTo, which puts NaN above every number
             // and -0.0 below 0.0.
             if (o2 == null) return 1;   //Located last
             else if (o1 == null) return -1;   //Located first
             else {
                 //Compare balance
                 return new Double(o1.getBalance()).compareTo(new Double(o2.getBalance()));
             }
         }
     }
     private class DateComparator implements Comparator<FgtsAccount> {
         @Override
         public int compare(FgtsAccount o1, FgtsAccount o2) {
             return compareDates(o1, o2);
         }

         private int compareDates(FgtsAccount o1, FgtsAccount o2) {
             // This uses the same null rule as the value order, and applies it also to accounts
             // whose date is null. Two such accounts compare equal.
             if (o2 == null || o2.getDate() == null) return o1 == null || o1.getDate() == null ? 0 : 1;   //Located last
             else if (o1 == null || o1.getDate() == null) return -1;   //Located first
             else {
                  //Compare dates
                 return o1.getDate().compareTo(o2.getDate());
             }
         }
     }
     //endregion
}
