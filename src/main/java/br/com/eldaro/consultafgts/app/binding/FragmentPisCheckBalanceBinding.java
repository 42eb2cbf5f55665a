/*
 * Exposes the seven input and button views of the balance-check fragment layout as final fields,
 * so the fragment wires listeners and reads text itself. The layout binds no variables. Instances
 * come from inflate, which hands the layout id to DataBindingUtil, or from bind, which first
 * checks the root's tag. After the constructor maps the views, invalidateAll requests one rebind,
 * and executeBindings does nothing but reset the dirty flags.
 */
package br.com.eldaro.consultafgts.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputEditText;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import br.com.eldaro.consultafgts.app.R;

public class FragmentPisCheckBalanceBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids are given slots 1 to 7; slot 0 is reserved for the root view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.etNisNumber, 1);
        sViewsWithIds.put(R.id.etPassword, 2);
        sViewsWithIds.put(R.id.cbRemember, 3);
        sViewsWithIds.put(R.id.btCheckBalance, 4);
        sViewsWithIds.put(R.id.btHowCreatePass, 5);
        sViewsWithIds.put(R.id.btCommonQuestions, 6);
        sViewsWithIds.put(R.id.btOpenPisSite, 7);
    }
    // views
    public final Button btCheckBalance;
    public final Button btCommonQuestions;
    public final Button btHowCreatePass;
    public final Button btOpenPisSite;
    public final CheckBox cbRemember;
    public final TextInputEditText etNisNumber;
    public final TextInputEditText etPassword;
    private final android.widget.ScrollView rootView;

    public FragmentPisCheckBalanceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root ScrollView plus seven ids. Fields are assigned by slot, not by
        // declaration order; for example, btCheckBalance reads slot 4 because its id was put at 4
        // above.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btCheckBalance = (Button) bindings[4];
        this.btCommonQuestions = (Button) bindings[6];
        this.btHowCreatePass = (Button) bindings[5];
        this.btOpenPisSite = (Button) bindings[7];
        this.cbRemember = (CheckBox) bindings[3];
        this.etNisNumber = (TextInputEditText) bindings[1];
        this.etPassword = (TextInputEditText) bindings[2];
        this.rootView = (android.widget.ScrollView) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentPisCheckBalanceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPisCheckBalanceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_pis_check_balance, root, attachToRoot, bindingComponent);
    }

    public static FragmentPisCheckBalanceBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag text must match exactly, including the _0 suffix; any other tag, or none,
        // throws.
        if (!"layout/fragment_pis_check_balance_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPisCheckBalanceBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are reset to the single full-invalidation bit rather than ORed in, and
                // then a rebind is requested.
                dirtyFlags = 0x1L;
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
        // This layout binds no variables, so every id returns false.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing the flags is the whole rebind; there are no expressions to
        // evaluate.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
