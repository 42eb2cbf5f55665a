/*
 * Full-screen dialog for statement parcels, with one radio group for all, credit or debit entries
 * and one for their order. Pressing filter records the checked ids, passes them to the listener
 * and dismisses; cancel dismisses without recording. Each new view checks the recorded ids, so
 * reopening shows the last choice that was applied.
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

public class ParcelFilterDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Ids of the radio buttons for the three kinds of entry and the four orderings; the listener
     * gets one id from each array rather than a position in it.
     */
    public static final int[] filterIds = { R.id.payments_filter_all, R.id.payments_filter_credits, R.id.payments_filter_debits };
    public static final int[] sortIds = { R.id.payments_sort_by_date_asc, R.id.payments_sort_by_date_desc, R.id.payments_sort_by_val_bigger, R.id.payments_sort_by_val_lower };

    private RadioGroup filterGroup;
    private RadioGroup sortGroup;

    private ParcelFilterListener listener;
    /**
     * Start as all entries sorted by date descending. They are overwritten only when filter is
     * pressed while a listener is set.
     */
    private int selectedFilter = R.id.payments_filter_all;
    private int selectedSort = R.id.payments_sort_by_date_desc;

    public ParcelFilterDialog() {

    }

    protected void applyFilter() {
        if (listener != null) {
            // Yields -1 for a group with nothing checked; both groups get a checked button in
            // onCreateView.
            this.selectedFilter = filterGroup.getCheckedRadioButtonId();
            this.selectedSort = sortGroup.getCheckedRadioButtonId();
            this.listener.onFilterChanged(selectedFilter, selectedSort);
        }
    }

    public void setOnFilterListener(ParcelFilterListener listener) {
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
        // With FLAG_FULLSCREEN set on the window, the status bar is hidden for as long as the
        // dialog shows.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No parent is given, so layout parameters declared on the XML root are dropped and the
        // dialog window decides the size.
        View view = inflater.inflate(R.layout.dialog_parcels_filter, null, false);
        this.filterGroup = view.findViewById(R.id.rgPaymentsFilter);
        this.sortGroup = view.findViewById(R.id.rgPaymentsSort);

        // The fields outlive the view on this instance, so these calls bring back the last applied
        // filter and sort.
        filterGroup.check(selectedFilter);
        sortGroup.check(selectedSort);

        view.findViewById(R.id.btnCancel).setOnClickListener(this);
        view.findViewById(R.id.btnFilter).setOnClickListener(this);
        return view;
    }

    public interface ParcelFilterListener {

        /**
         * filterId is one of filterIds and sortId one of sortIds, both radio button ids.
         */
        void onFilterChanged(int filterId, int sortId);
    }
}
