/*
 * Fills one account card from an FgtsAccount. setAccount stores it and marks flag 0x1, and
 * executeBindings reads seven properties and sets text and visibility on seven child views.
 * Visibility comes from the data: the company name appears in one of two text views chosen by
 * active, and the details layout is shown only when the references list is non-empty. A null
 * account takes the same path with default values, so texts are cleared, active counts as false
 * and details are hidden. invalidateAll uses flag 0x2 to force the same full recompute.
 */
package br.com.eldaro.consultafgts.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ListItemAccountBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id map, so views are found by their binding tags, and the constructor then
     * clears each tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final CardView cardView;
    private final TextView numberText;
    private final TextView dateText;
    private final TextView descriptionText;
    private final TextView typeText;
    private final LinearLayout detailsLayout;
    private final TextView amountText;
    private final TextView statusText;
    // variables
    private br.com.eldaro.consultafgts.fragments.statement.FgtsAccount mAccount;

    public ListItemAccountBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots, with the CardView root itself at slot 0 and the seven child views at 1 to
        // 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        // Each found view's tag is cleared after mapping so the view no longer carries binding
        // data.
        this.cardView.setTag(null);
        this.numberText = (android.widget.TextView) bindings[1];
        this.numberText.setTag(null);
        this.dateText = (android.widget.TextView) bindings[2];
        this.dateText.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[3];
        this.descriptionText.setTag(null);
        this.typeText = (android.widget.TextView) bindings[4];
        this.typeText.setTag(null);
        this.detailsLayout = (android.widget.LinearLayout) bindings[5];
        this.detailsLayout.setTag(null);
        this.amountText = (android.widget.TextView) bindings[6];
        this.amountText.setTag(null);
        this.statusText = (android.widget.TextView) bindings[7];
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ListItemAccountBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged list_item_account_0 is accepted; any other tag, or a null tag,
        // throws.
        if (!"layout/list_item_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemAccountBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only the full-invalidation bit is enough, because executeBindings tests
                // the mask 0x3, which includes it.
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
        // Id 2 is the only accepted variable; an object that is not an FgtsAccount throws at the
        // cast.
        boolean variableSet = true;
        switch (variableId) {
            // binding id of the account variable
            case 2 :
                setAccount((br.com.eldaro.consultafgts.fragments.statement.FgtsAccount) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    public void setAccount(br.com.eldaro.consultafgts.fragments.statement.FgtsAccount Account) {
        // The field is set before flagging so the next executeBindings reads this account; passing
        // null is allowed and clears the card.
        this.mAccount = Account;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Fires change id 2 for observers of this binding, then schedules the rebind.
        notifyPropertyChanged(2);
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
        int accountActiveViewVISIBLEViewGONE = 0;
        java.lang.String accountBalanceText = null;
        java.lang.String accountLastUpdate = null;
        java.lang.String accountStatusText = null;
        java.lang.String accountCompany = null;
        int hasReferencesViewVISIBLEViewGONE = 0;
        boolean hasReferences = false;
        int accountInactiveViewVISIBLEViewGONE = 0;
        boolean accountInactive = false;
        java.util.List<java.lang.String> accountReferences = null;
        boolean accountActive = false;
        int accountReferencesSizeInt0 = 0;
        java.lang.String accountType = null;
        br.com.eldaro.consultafgts.fragments.statement.FgtsAccount account = mAccount;

        // Either the account bit or the full-invalidation bit triggers a full recompute; both lie
        // inside mask 0x3.
        if ((dirtyFlags & 0x3L) != 0) {

                // Without an account, every string stays null, active stays false and references
                // stays null.
                if (account != null) {
                    // read account.balanceText
                    accountBalanceText = account.getBalanceText();
                    // read account.lastUpdate
                    accountLastUpdate = account.getLastUpdate();
                    // read account.statusText
                    accountStatusText = account.getStatusText();
                    // read account.company
                    accountCompany = account.getCompany();
                    // read account.active
                    accountActive = account.getActive();
                    // read account.references
                    accountReferences = account.getReferences();
                    // read account.accountType
                    accountType = account.getAccountType();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(accountActive) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read account.active ? View.VISIBLE : View.GONE
                accountActiveViewVISIBLEViewGONE = accountActive ? android.view.View.VISIBLE : android.view.View.GONE;


                // read !account.active
                accountInactive = !accountActive;
            if((dirtyFlags & 0x3L) != 0) {
                if(accountInactive) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read account.references.size(), 0 without references
                accountReferencesSizeInt0 = accountReferences != null ? accountReferences.size() : 0;


                // read !account.active ? View.VISIBLE : View.GONE
                accountInactiveViewVISIBLEViewGONE = accountInactive ? android.view.View.VISIBLE : android.view.View.GONE;

                // read account.references.size() > 0
                hasReferences = accountReferencesSizeInt0 > 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(hasReferences) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read account.references.size() > 0 ? View.VISIBLE : View.GONE
                hasReferencesViewVISIBLEViewGONE = hasReferences ? android.view.View.VISIBLE : android.view.View.GONE;

        }
        // dateText and descriptionText receive the same company name, and exactly one of them is
        // visible. Example: active=true gives dateText VISIBLE and descriptionText GONE;
        // active=false gives the reverse.
        if ((dirtyFlags & 0x3L) != 0) {

            // The text sources do not follow the view names: lastUpdate goes to numberText,
            // statusText to amountText and balanceText to statusText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.numberText, accountLastUpdate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, accountCompany);
            this.dateText.setVisibility(accountActiveViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, accountCompany);
            this.descriptionText.setVisibility(accountInactiveViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, accountType);
            // For example, references of size 3 make detailsLayout VISIBLE; an empty or null list
            // counts as size 0 and gives GONE, which also removes its space.
            this.detailsLayout.setVisibility(hasReferencesViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, accountStatusText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, accountBalanceText);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): account
        flag 1 (0x2L): null
        flag 2 (0x4L): account.references.size() > 0 ? View.VISIBLE : View.GONE
        flag 3 (0x8L): account.references.size() > 0 ? View.VISIBLE : View.GONE
        flag 4 (0x10L): account.active ? View.VISIBLE : View.GONE
        flag 5 (0x20L): account.active ? View.VISIBLE : View.GONE
        flag 6 (0x40L): !account.active ? View.VISIBLE : View.GONE
        flag 7 (0x80L): !account.active ? View.VISIBLE : View.GONE
    flag mapping end*/
}
