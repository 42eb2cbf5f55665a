/*
 * Binds the accounts list screen to a Deposit. The included list_item_user layout shows it through
 * ListItemUserBinding, and containerTop is visible only while a Deposit is set. setViewModel sets
 * bit 0x1 and invalidateAll sets bit 0x2. When either bit is present, executeBindings recomputes
 * the visibility and forwards the Deposit to the nested binding. The RecyclerView accountsList is
 * public for the owning code to fill, and pending checks and invalidation also reach the nested
 * binding.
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
import br.com.eldaro.consultafgts.fragments.statement.Deposit;

public class FragmentFgtsAccountsListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The view in slot 2 (containerBottom) includes list_item_user, whose binding sits in slot
        // 3. accountsList is slot 4 of the five.
        sIncludes.setIncludes(2, new String[]{"list_item_user"}, new int[]{3}, new int[]{R.layout.list_item_user});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.accountsList, 4);
    }
    public final RecyclerView accountsList;
    private final ListItemUserBinding userItem;
    private final NestedScrollView scrollRoot;
    private final LinearLayout containerTop;
    private final LinearLayout containerBottom;
    private Deposit mViewModel;
    private long mDirtyFlags = -1;

    public FragmentFgtsAccountsListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.accountsList = (RecyclerView) bindings[4];
        this.scrollRoot = (NestedScrollView) bindings[0];
        this.containerTop = (LinearLayout) bindings[1];
        this.containerTop.setTag(null);
        this.containerBottom = (LinearLayout) bindings[2];
        this.containerBottom.setTag(null);
        this.userItem = (ListItemUserBinding) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentFgtsAccountsListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFgtsAccountsListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_fgts_accounts_list, root, attachToRoot, bindingComponent);
    }

    public static FragmentFgtsAccountsListBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_fgts_accounts_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFgtsAccountsListBinding(bindingComponent, view);
    }

    public void setViewModel(Deposit viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 10 is the same id setVariable routes to this setter.
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 10 :
                setViewModel((Deposit) variable);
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
        int containerTopVisibility = 0;
        Deposit viewModel = mViewModel;
        boolean viewModelNotNull = false;
        if ((dirtyFlags & 0x3L) != 0) {
            // Visibility depends only on whether a Deposit is set, not on any of its contents.
            viewModelNotNull = (viewModel) != (null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // INVISIBLE rather than GONE, so the top container keeps its space. Right after
            // construction the flags are 0x2 and no Deposit is set, so the container is hidden and
            // userItem receives null.
            containerTopVisibility = viewModelNotNull ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.containerTop.setVisibility(containerTopVisibility);
            this.userItem.setUser(viewModel);
        }
        // Runs on every pass, so the child's own pending changes are applied even when this
        // binding had nothing dirty.
        userItem.executePendingBindings();
    }

    /**
     * Returns the last stored Deposit, which is null until setViewModel is called.
     */
    public Deposit getViewModel() {
        return mViewModel;
    }

    /**
     * A dirty child also makes this screen pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (userItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh reaches the user item even when the
        // Deposit has not changed.
        userItem.invalidateAll();
        requestRebind();
    }
}
