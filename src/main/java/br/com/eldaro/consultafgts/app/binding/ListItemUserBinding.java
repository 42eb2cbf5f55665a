/*
 * Fills a user card from a Deposit. setUser stores it and marks flag 0x1, and executeBindings
 * reads the nested UserName for the primary and secondary texts and the Deposit's own message for
 * the label. The nested read is guarded in two steps, so a missing Deposit, or a Deposit without a
 * UserName, yields null texts instead of throwing. invalidateAll sets flag 0x2 to force the same
 * recompute.
 */
package br.com.eldaro.consultafgts.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class ListItemUserBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final CardView cardView;
    private final TextView primaryText;
    private final TextView secondaryText;
    private final TextView userLabel;
    // variables
    private br.com.eldaro.consultafgts.fragments.statement.Deposit mUser;

    public ListItemUserBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots, with the CardView root at 0 and the three text views at 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.primaryText = (android.widget.TextView) bindings[1];
        this.primaryText.setTag(null);
        this.secondaryText = (android.widget.TextView) bindings[2];
        this.secondaryText.setTag(null);
        this.userLabel = (android.widget.TextView) bindings[3];
        this.userLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ListItemUserBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged list_item_user_0 is accepted; a root from any other layout throws
        // before a binding is built.
        if (!"layout/list_item_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemUserBinding(bindingComponent, view);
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
        // Id 10 is the only accepted variable; other ids return false, and a value that is not a
        // Deposit throws at the cast.
        boolean variableSet = true;
        switch (variableId) {
            // binding id of the user variable
            case 10 :
                setUser((br.com.eldaro.consultafgts.fragments.statement.Deposit) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    public void setUser(br.com.eldaro.consultafgts.fragments.statement.Deposit User) {
        // Stored before flagging so the rebind reads it; null is accepted.
        this.mUser = User;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Change id 10 is fired, the same id setVariable uses.
        notifyPropertyChanged(10);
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
        java.lang.String userPrimary = null;
        br.com.eldaro.consultafgts.fragments.statement.Deposit user = mUser;
        java.lang.String userMessage = null;
        java.lang.String userSecondary = null;
        br.com.eldaro.consultafgts.fragments.statement.UserName userUser = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // Reads the nested UserName first; when the Deposit is null, it stays null.
                if (user != null) {
                    // read user.user
                    userUser = user.getUser();
                    // read user.message
                    userMessage = user.getMessage();
                }
                // This second guard means a Deposit whose getUser returns null still shows its
                // message, but primary and secondary are cleared.
                if (userUser != null) {
                    // read user.user.primary
                    userPrimary = userUser.getPrimary();
                    // read user.user.secondary
                    userSecondary = userUser.getSecondary();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, a Deposit with message "M" and no UserName sets userLabel to "M" and
            // both other texts to null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, userPrimary);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, userSecondary);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userLabel, userMessage);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
