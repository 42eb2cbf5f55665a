/*
 * Full-screen dialog with two radio groups, one choosing which accounts to show and one choosing
 * their order. Pressing filter stores the checked ids, reports them to the listener and closes;
 * cancel only closes. The stored ids are checked again each time the view is built, so the dialog
 * reopens on the last applied choice.
 */
package br.com.eldaro.consultafgts.fragments.fgts.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioGroup;

import br.com.eldaro.consultafgts.app.R;

public class AccountFilterDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Radio button ids for the three filter choices and the four sort choices; listeners receive
     * these ids, not indexes into the arrays.
     */
    public static final int[] filterIds = { R.id.account_filter_all, R.id.account_filter_active, R.id.account_filter_inative };
    public static final int[] sortIds = { R.id.account_sort_by_date_asc, R.id.account_sort_by_date_desc, R.id.account_sort_by_val_bigger, R.id.account_sort_by_val_lower };

    private RadioGroup filterGroup;
    private RadioGroup sortGroup;

    private AccountFilterListener listener;
    /**
     * Defaults are all accounts, sorted by date descending. They change only when filter is
     * pressed with a listener set, so cancel keeps the earlier choice.
     */
    private int selectedFilter = R.id.account_filter_all;
    private int selectedSort = R.id.account_sort_by_date_desc;

    public AccountFilterDialog() {

    }

    protected void applyFilter() {
        if (listener != null) {
            // getCheckedRadioButtonId gives -1 when nothing in the group is checked; onCreateView
            // checks both groups from the stored values.
            this.selectedFilter = filterGroup.getCheckedRadioButtonId();
            this.selectedSort = sortGroup.getCheckedRadioButtonId();
            this.listener.onFilterChanged(selectedFilter, selectedSort);
        }
    }

    public void setOnFilterListener(AccountFilterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnFilter:
                applyFilter();
                // falls through to dismiss the dialog
            case R.id.btnCancel:
                getDialog().dismiss();
                break;
            default:
                //nothing to do here
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // FLAG_FULLSCREEN hides the status bar while the dialog is open.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's XML layout parameters are not applied and the
        // dialog window sizes the view.
        View view = inflater.inflate(R.layout.dialog_accounts_filter, null, false);
        this.filterGroup = view.findViewById(R.id.rgAccountFilter);
        this.sortGroup = view.findViewById(R.id.rgAccountSort);

        // Restores the last applied choice, since this dialog instance keeps these fields between
        // showings.
        filterGroup.check(selectedFilter);
        sortGroup.check(selectedSort);

        view.findViewById(R.id.btnCancel).setOnClickListener(this);
        view.findViewById(R.id.btnFilter).setOnClickListener(this);
        return view;
    }

    public interface AccountFilterListener {

        /**
         * Both arguments are radio button ids from filterIds and sortIds.
         */
        void onFilterChanged(int filterId, int sortId);
    }
}
