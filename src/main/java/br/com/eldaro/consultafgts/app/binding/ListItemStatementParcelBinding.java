/*
 * Shows one Transaction as a list row. setStatement stores it and sets flag 0x1, and
 * executeBindings writes the date through ViewBinders.setDateText, then the description and the
 * amount text, colouring the amount by the sign of value. Non-negative values use the money_income
 * colour and negative ones money_outcome. invalidateAll sets flag 0x2, which reaches the same code
 * as a new statement. The dirty flags are swapped out under the object lock before any view is
 * touched.
 */
package br.com.eldaro.consultafgts.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import br.com.eldaro.consultafgts.app.R;

public class ListItemStatementParcelBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    public final TextView dateView;
    public final TextView descriptionView;
    public final TextView amountView;
    // variables
    private br.com.eldaro.consultafgts.fragments.statement.Transaction mStatement;

    public ListItemStatementParcelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root LinearLayout at 0, dateView at 1, descriptionView at 2 and
        // amountView at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.dateView = (android.widget.TextView) bindings[1];
        this.dateView.setTag(null);
        this.descriptionView = (android.widget.TextView) bindings[2];
        this.descriptionView.setTag(null);
        this.amountView = (android.widget.TextView) bindings[3];
        this.amountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ListItemStatementParcelBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/list_item_statement_parcel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemStatementParcelBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Accepts only id 5; other ids give false, and a value that is not a Transaction throws at
        // the cast.
        boolean variableSet = true;
        switch (variableId) {
            // binding id of the statement variable
            case 5 :
                setStatement((br.com.eldaro.consultafgts.fragments.statement.Transaction) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    public void setStatement(br.com.eldaro.consultafgts.fragments.statement.Transaction Statement) {
        // Set before the flag so the rebind sees it; a null statement clears the texts.
        this.mStatement = Statement;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Reports change id 5, matching setVariable, before requesting the rebind.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int amountViewColorMoneyIncomeAmountViewColorMoneyOutcome = 0;
        java.lang.String statementDescription = null;
        java.util.Date statementDate = null;
        java.lang.String statementAmountText = null;
        double statementValue = 0;
        br.com.eldaro.consultafgts.fragments.statement.Transaction statement = mStatement;
        boolean statementValueInt0 = false;

        // Either the statement bit or the full-invalidation bit starts the recompute.
        if ((dirtyFlags & 0x3L) != 0) {

                // With no statement, value stays 0.0, so the comparison below picks the income
                // colour.
                if (statement != null) {
                    // read statement.date
                    statementDate = statement.getDate();
                    // read statement.value
                    statementValue = statement.getValue();
                    // read statement.description
                    statementDescription = statement.getDescription();
                    // read statement.document
                    statementAmountText = statement.getAmountText();
                }


                // read statement.value >= 0
                statementValueInt0 = statementValue >= 0.0;
            if((dirtyFlags & 0x3L) != 0) {
                if(statementValueInt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read statement.value >= 0 ? @color/money_income : @color/money_outcome
                amountViewColorMoneyIncomeAmountViewColorMoneyOutcome = statementValueInt0 ? getColorFromResource(amountView, R.color.money_income) : getColorFromResource(amountView, R.color.money_outcome);
        }
        // For example, value -12.5 fails the >= 0.0 test and amountView turns money_outcome, while
        // 0.0 and 40.0 both give money_income. The colour is resolved from resources through
        // amountView on each rebind.
        if ((dirtyFlags & 0x3L) != 0) {

            // The Date object, null when no statement is set, goes to ViewBinders.setDateText,
            // which decides the formatting.
            br.com.eldaro.consultafgts.helpers.ViewBinders.setDateText(this.dateView, statementDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, statementDescription);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountView, statementAmountText);
            this.amountView.setTextColor(amountViewColorMoneyIncomeAmountViewColorMoneyOutcome);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): statement
        flag 1 (0x2L): null
        flag 2 (0x4L): statement.value >= 0 ? @color/money_income : @color/money_outcome
        flag 3 (0x8L): statement.value >= 0 ? @color/money_income : @color/money_outcome
    flag mapping end*/
}
