package br.com.eldaro.consultafgts.mvp;

import android.support.annotation.NonNull;

import br.com.eldaro.consultafgts.fragments.balance.model.BalanceData;
import br.com.eldaro.consultafgts.fragments.balance.model.BalanceReport;

public interface CalculateContract {

    /**
     * The view receives its listener through setPresenter and shows the formatted report the listener
     * builds.
     */
    interface CalculateView extends ResultCallback<CalculateListener> {
        void showResult(@NonNull BalanceReport result);
    }

    interface CalculateListener {
        void onCalculate(@NonNull BalanceData data);
    }

}
