/*
 * Binds the payments screen. An included list_item_account layout shows the FgtsAccount header,
 * while the RecyclerView paymentsList is exposed for the owning code to fill. setViewModel stores
 * the account under bit 0x1 and invalidateAll uses bit 0x2. executeBindings forwards the account
 * to the nested ListItemAccountBinding through setAccount. Pending checks and invalidation also
 * reach the nested binding, so the pair refreshes together.
 */
package br.com.eldaro.consultafgts.app.binding;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import br.com.eldaro.consultafgts.app.R;
import br.com.eldaro.consultafgts.fragments.statement.FgtsAccount;

public class FragmentFgtsAccountPaymentsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 4 to match the bindings array. setIncludes says the view in slot 1
        // (paymentsContainer) holds list_item_account, whose binding is placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[]{"list_item_account"}, new int[]{2}, new int[]{R.layout.list_item_account});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.paymentsList, 3);
    }
    private final ListItemAccountBinding accountItem;
    public final RecyclerView paymentsList;
    private final NestedScrollView scrollRoot;
    private final LinearLayout paymentsContainer;
    private FgtsAccount mViewModel;
    private long mDirtyFlags = -1;

    public FragmentFgtsAccountPaymentsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.scrollRoot = (NestedScrollView) bindings[0];
        this.paymentsContainer = (LinearLayout) bindings[1];
        this.paymentsContainer.setTag(null);
        // Slot 2 holds the nested binding object rather than a View.
        this.accountItem = (ListItemAccountBinding) bindings[2];
        this.paymentsList = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentFgtsAccountPaymentsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFgtsAccountPaymentsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_fgts_account_payments, root, attachToRoot, bindingComponent);
    }

    public static FragmentFgtsAccountPaymentsBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_fgts_account_payments_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFgtsAccountPaymentsBinding(bindingComponent, view);
    }

    public void setViewModel(FgtsAccount viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 2 is the same id setVariable routes to this setter.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 2 :
                setViewModel((FgtsAccount) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FgtsAccount viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs on a new account (0x1) or a full refresh (0x2). A null account is passed
            // through to the child unchanged.
            this.accountItem.setAccount(viewModel);
        }
        // Runs on every pass, so the child's own pending changes are flushed even when this
        // binding had no dirty bits.
        accountItem.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty child also counts as pending here, so the owning code does not see this screen
        // as up to date while the header still has changes to apply.
        if (accountItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh redraws the header even if the account
        // object has not changed.
        accountItem.invalidateAll();
        requestRebind();
    }
}
