/*
 * Declares the transaction list screen's contract. The presenter loads one account and filters and
 * sorts its transactions by type and order, and the view receives the account model and then the
 * resulting list.
 */
package br.com.eldaro.consultafgts.mvp;

import android.support.annotation.NonNull;

import br.com.eldaro.consultafgts.fragments.statement.FgtsAccount;
import br.com.eldaro.consultafgts.fragments.statement.Transaction;

import java.util.List;

public interface ListContract {

    interface ListPresenter extends BasePresenter {
        //Loads the default account
        void load();
        //Filter and sort the list
        void filterAndSort(@NonNull Transaction.TransactionType transactionType,
                           @NonNull Transaction.SortOrder sortOrder);
    }

    interface ListView extends ResultCallback<ListPresenter> {
        void setModel(@NonNull FgtsAccount account);
        void showList(@NonNull List<Transaction> transactions);
    }
}
