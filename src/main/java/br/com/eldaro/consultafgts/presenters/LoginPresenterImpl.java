package br.com.eldaro.consultafgts.presenters;

import android.content.Context;
import android.support.annotation.NonNull;

import br.com.eldaro.consultafgts.mvp.AuthContract;
import br.com.eldaro.consultafgts.repository.preferences.AppPreferences;
import br.com.eldaro.consultafgts.repository.preferences.FgtsPreferences;
import br.com.eldaro.util.NetworkUtils;
import br.com.eldaro.util.StringUtils;

/**
 * Presenter for the login screen. It optionally remembers the credentials and hands them on to the
 * view.
 */
public class LoginPresenterImpl implements AuthContract.AuthPresenter {
    @NonNull private final FgtsPreferences repository;

    @NonNull private final AppPreferences settings;

    @NonNull private final AuthContract.AuthView view;

    public LoginPresenterImpl(@NonNull  AuthContract.AuthView view,
                              @NonNull FgtsPreferences repository, @NonNull AppPreferences settings){
        //Set view
        this.view = view;
        // setPresenter runs before repository and settings are assigned, so the view must not call
        // back into the presenter from inside it.
        this.view.setPresenter(this);

        //Create repository
        this.repository = repository;

        //Set app preference
        this.settings = settings;
    }
    /**
     * The tutorial is shown only on first use, while setActive(false) runs every time.
     */
    @Override
    public void start() {
        //Show tutorial
        if(this.settings.isFirstUse()){
            //Show tutorial
            this.view.showTutorial();
            this.settings.saveFirstUse(false);
        }
        //Set active
        this.settings.setActive(false);
    }

    /**
     * Credentials are saved only when remember is true and both values are non-empty. This happens
     * before the network check, so they are stored even offline. Offline only shows the no-connection
     * alert; online, the values go to showStatement.
     */
    @Override
    public void login(@NonNull String nis, @NonNull String password, boolean remember, @NonNull Context context) {
        //Check credentials
        if(StringUtils.isNotEmpty(nis) && StringUtils.isNotEmpty(password)){
            //Save user nis and password
            if(remember) repository.saveCredentials(nis, password);
        }

        //Check network access
        if(!NetworkUtils.isOnline(context)){
            //Show no connection
            this.view.showNoConnection();
        }
        else {
            //Show statement
            this.view.showStatement(nis, password);
        }
    }

    @Override
    public void loadCredentials() {
        if(repository != null){
            String nis = repository.getNis();
            String pass = repository.getPassword();
            // Both values must be non-empty, otherwise the view gets nothing.
            if(StringUtils.isNotEmpty(nis) && StringUtils.isNotEmpty(pass)){
                //Show credentials
                this.view.showCredentials(nis, pass);
            }
        }
    }

}
