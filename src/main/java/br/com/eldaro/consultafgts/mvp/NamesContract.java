/*
 * Declares a presenter that loads a list of names and a view that shows them.
 */
package br.com.eldaro.consultafgts.mvp;

import java.util.List;

public interface NamesContract {

    interface NamesPresenter extends BasePresenter {
        //Loads the names list
        void load();
    }

    interface NamesView extends ResultCallback<NamesPresenter> {
        void showNames(List<String> names);
    }
}
