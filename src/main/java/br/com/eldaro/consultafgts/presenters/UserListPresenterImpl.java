package br.com.eldaro.consultafgts.presenters;

import android.support.annotation.NonNull;

import br.com.eldaro.consultafgts.scheduling.SchedulerProvider;
import br.com.eldaro.consultafgts.injection.ServiceLocator;
import br.com.eldaro.consultafgts.mvp.UsersContract;
import br.com.eldaro.consultafgts.repository.model.User;
import br.com.eldaro.consultafgts.repository.user.UserRepository;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import java.util.List;

/**
 * Presenter for the saved users list. start loads the list, and each change reloads or clears it.
 */
public class UserListPresenterImpl implements UsersContract.UsersPresenter {
    @NonNull
   private final UserRepository repository;

    @NonNull
    private final UsersContract.UsersView view;

    @NonNull private final SchedulerProvider schedulers;

    @NonNull private final CompositeSubscription subscriptions;

    public UserListPresenterImpl(UsersContract.UsersView view, UserRepository repository){
        //Set fields
        this.view = view;
        this.repository = repository;

        //Set the scheduler
        this.schedulers = ServiceLocator.getSchedulers();

        //Create composite
        this.subscriptions = new CompositeSubscription();

        //Add to view
        this.view.setPresenter(this);
    }

    /**
     * Loading happens on every start, so the list is read again each time the screen starts.
     */
    @Override
    public void start() {
       //Load user list
        this.loadUsers();
    }

    /**
     * delete(nis) deletes that user. The list is reloaded only when the repository reports it
     * removed.
     */
    @Override
    public void delete(String nis) {
        this.repository.deleteUser(nis)
                       .subscribeOn(this.schedulers.io())
                       .observeOn(this.schedulers.mainThread())
                       .subscribe(new Action1<Boolean>() {
                           @Override
                           public void call(Boolean hasRemoved) {
                               //Check if has removed value
                               if(hasRemoved){
                                   //reload the user
                                  loadUsers();
                               }
                           }
                       });
    }

    //region LifeCycle
    @Override
    public void stop() {
        //Unregister observers; the composite stays usable for the next start
        this.subscriptions.clear();
    }
    //endregion

    @Override
    public void deleteAll() {
        // deleteAll deletes every stored user and clears the view with showUsers(null) on success.
        // Nothing is reloaded.
        this.repository.deleteAllUsers()
                   .observeOn(this.schedulers.mainThread())
                   .subscribeOn(this.schedulers.io())
                   .subscribe(new Action1<Boolean>() {
                       @Override
                       public void call(Boolean hasRemove) {
                           // A false result leaves the shown list unchanged.
                           if(hasRemove){
                                //Clear the user list
                                view.showUsers(null);
                           }
                       }
                   });
    }

    public void loadUsers(){
    this.subscriptions.add(this.repository.loadAllUsers()
            .observeOn(schedulers.mainThread())
            .subscribeOn(schedulers.io())
            .subscribe(new Action1<List<User>>() {
                @Override
                public void call(List<User> users) {
                    // If showUsers throws, the view falls back to showUsers(null).
                    try{
                        //Show users list
                        view.showUsers(users);
                    }catch (Throwable c){
                        //Show empty list
                        view.showUsers(null);
                    }
                }
            }));
     }
}
