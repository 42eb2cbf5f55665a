/*
 * Binds the final-salary calculator layout to a BalanceReport. The constructor collects the
 * layout's views into fields. setViewModel stores a report and marks it dirty, and executeBindings
 * later copies the report's six strings into tvValue1 to tvValue6. Changes are tracked in
 * mDirtyFlags, which is guarded by synchronizing on the binding: bit 0x1 means a new view model
 * and bit 0x2 means a full refresh requested by invalidateAll. The form inputs, buttons and
 * containers are public fields for the owning code to read and wire up; only the result text views
 * are driven by the view model.
 */
package br.com.eldaro.consultafgts.app.binding;

import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import br.com.eldaro.consultafgts.app.R;
import br.com.eldaro.consultafgts.fragments.balance.model.BalanceReport;

public class FragmentCalcFinalSalaryBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the array the constructor reads. For example, R.id.btCalc goes
     * to slot 12, which the constructor casts to Button.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.calcForm, 7);
        sViewsWithIds.put(R.id.etBruteSalary, 8);
        sViewsWithIds.put(R.id.etDependentsNumber, 9);
        sViewsWithIds.put(R.id.etBenefits, 10);
        sViewsWithIds.put(R.id.etDesconts, 11);
        sViewsWithIds.put(R.id.btCalc, 12);
        sViewsWithIds.put(R.id.calcResult, 13);
        sViewsWithIds.put(R.id.btCalcAgain, 14);
    }
    public final Button btCalc;
    public final Button btCalcAgain;
    public final CardView calcForm;
    public final LinearLayout calcResult;
    public final TextInputEditText etBenefits;
    public final TextInputEditText etBruteSalary;
    public final TextInputEditText etDependentsNumber;
    public final TextInputEditText etDesconts;
    private final ScrollView scrollRoot;
    private final TextView tvValue1;
    private final TextView tvValue2;
    private final TextView tvValue3;
    private final TextView tvValue4;
    private final TextView tvValue5;
    private final TextView tvValue6;
    private BalanceReport mViewModel;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;

    public FragmentCalcFinalSalaryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills a 15-slot array: slot 0 is the root ScrollView, slots 1 to 6 are the result text
        // views, and slots 7 to 14 are the id-mapped views listed above.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.btCalc = (Button) bindings[12];
        this.btCalcAgain = (Button) bindings[14];
        this.calcForm = (CardView) bindings[7];
        this.calcResult = (LinearLayout) bindings[13];
        this.etBenefits = (TextInputEditText) bindings[10];
        this.etBruteSalary = (TextInputEditText) bindings[8];
        this.etDependentsNumber = (TextInputEditText) bindings[9];
        this.etDesconts = (TextInputEditText) bindings[11];
        this.scrollRoot = (ScrollView) bindings[0];
        this.tvValue1 = (TextView) bindings[1];
        // Clears the tag the layout used to mark this view for mapping.
        this.tvValue1.setTag(null);
        this.tvValue2 = (TextView) bindings[2];
        this.tvValue2.setTag(null);
        this.tvValue3 = (TextView) bindings[3];
        this.tvValue3.setTag(null);
        this.tvValue4 = (TextView) bindings[4];
        this.tvValue4.setTag(null);
        this.tvValue5 = (TextView) bindings[5];
        this.tvValue5.setTag(null);
        this.tvValue6 = (TextView) bindings[6];
        this.tvValue6.setTag(null);
        // Associates the root view with this binding.
        setRootTag(root);
        // Sets the refresh bit and schedules a pass, so the result views are written once even if
        // no view model is ever set.
        invalidateAll();
    }

    public static FragmentCalcFinalSalaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCalcFinalSalaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_calc_final_salary, root, attachToRoot, bindingComponent);
    }

    public static FragmentCalcFinalSalaryBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's marker tag is accepted. Any other tag, including
        // none, throws.
        if (!"layout/fragment_calc_final_salary_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentCalcFinalSalaryBinding(bindingComponent, view);
        }
    }

    /**
     * Raises bit 0x1, notifies id 8 (the same id setVariable routes here) and schedules
     * executeBindings. Setting null later clears all six text views.
     */
    public void setViewModel(BalanceReport viewModel) {
        this.mViewModel = viewModel;
        // executeBindings reads and clears the flags under the same lock, so a bit set here cannot
        // be lost between that read and reset.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 8:
                this.setViewModel(((BalanceReport) variable));
                break;
            default:
                // Returning false tells the caller this layout has no variable with that id.
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * No observable fields are registered (the super constructor was given 0), so no field change
     * ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen in one locked step, so a setter call during the rest of
            // this pass sets fresh bits and leads to another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String viewModelIrrf = null;
        String viewModelInss = null;
        java.lang.String viewModelDeduction = null;
        java.lang.String viewModelTotal = null;
        java.lang.String viewModelBonus = null;
        java.lang.String viewModelGrossSalary = null;
        BalanceReport viewModel = this.mViewModel;
        // 0x3 covers a new view model (0x1) or a full refresh (0x2). Right after construction the
        // flags are 0x2 and mViewModel is null, so all six locals stay null and the views receive
        // null text.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                viewModelIrrf = viewModel.getIrrf();
                viewModelInss = viewModel.getInss();
                viewModelDeduction = viewModel.getDeduction();
                viewModelTotal = viewModel.getTotal();
                viewModelBonus = viewModel.getBonus();
                viewModelGrossSalary = viewModel.getGrossSalary();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvValue1, viewModelGrossSalary);
            TextViewBindingAdapter.setText(this.tvValue2, viewModelBonus);
            TextViewBindingAdapter.setText(this.tvValue3, viewModelDeduction);
            TextViewBindingAdapter.setText(this.tvValue4, viewModelInss);
            TextViewBindingAdapter.setText(this.tvValue5, viewModelIrrf);
            TextViewBindingAdapter.setText(this.tvValue6, viewModelTotal);
        }
    }

    /**
     * Reports true between any setter or invalidateAll call and the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }
}
