package br.com.eldaro.consultafgts.mvp;

import android.support.annotation.NonNull;

import br.com.eldaro.consultafgts.fragments.calculator.model.BalanceData;
import br.com.eldaro.consultafgts.fragments.calculator.model.BalanceReport;

public interface CalculateContract {

    /**
     * The view receives its listener through onResult and shows the formatted report the listener
     * builds.
     */
    interface CalculateView extends ResultCallback<CalculateListener> {
        void showResult(@NonNull BalanceReport result);
    }

    interface CalculateListener {
        void onCalculate(@NonNull BalanceData data);
    }

}
