/*
 * Binds the pendencies layout, which has no data variables. It only maps the root NestedScrollView
 * and the pendenciesList RecyclerView for the owning code to populate. setVariable rejects every
 * id. The dirty-flag cycle only gives the library one pending pass after construction and none
 * after executeBindings clears it.
 */
package br.com.eldaro.consultafgts.app.binding;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import br.com.eldaro.consultafgts.app.R;

public class FragmentFgtsAccountPendenciesBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // pendenciesList lands in slot 1 of the two-slot array; the root is slot 0.
        sViewsWithIds.put(R.id.pendenciesList, 1);
    }
    public final RecyclerView pendenciesList;
    private final NestedScrollView scrollRoot;
    private long mDirtyFlags = -1;

    public FragmentFgtsAccountPendenciesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.scrollRoot = (NestedScrollView) bindings[0];
        this.pendenciesList = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentFgtsAccountPendenciesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFgtsAccountPendenciesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_fgts_account_pendencies, root, attachToRoot, bindingComponent);
    }

    public static FragmentFgtsAccountPendenciesBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_fgts_account_pendencies_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFgtsAccountPendenciesBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, since this layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Only clears the flags; no view depends on data, so afterwards hasPendingBindings returns
     * false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
