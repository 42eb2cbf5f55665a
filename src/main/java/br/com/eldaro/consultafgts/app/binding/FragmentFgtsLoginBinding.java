/*
 * Binds the login fragment layout to Java fields so a fragment can reach its nine interactive
 * views directly. The layout declares no data variables, so no values are ever pushed into the
 * views. A caller gets an instance through inflate, which goes through DataBindingUtil with the
 * default component unless one is given. It can also call bind on an already inflated root whose
 * tag must match. The constructor maps the views once, then invalidateAll schedules a rebind whose
 * executeBindings only clears the dirty flags.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import br.com.eldaro.consultafgts.app.R;

public class FragmentFgtsLoginBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root
     * ScrollView, so the ids take slots 1 to 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.etNisLogin, 1);
        sViewsWithIds.put(R.id.etPassword, 2);
        sViewsWithIds.put(R.id.rgStatementType, 3);
        sViewsWithIds.put(R.id.rbSummaryStatement, 4);
        sViewsWithIds.put(R.id.rbCompleteStatement, 5);
        sViewsWithIds.put(R.id.btnLogin, 6);
        sViewsWithIds.put(R.id.cbRemember, 7);
        sViewsWithIds.put(R.id.tvHowCreatePass, 8);
        sViewsWithIds.put(R.id.btCommonQuestions, 9);
    }
    // views
    public final Button btCommonQuestions;
    public final Button btnLogin;
    public final CheckBox cbRemember;
    public final TextInputEditText etNisLogin;
    public final TextInputEditText etPassword;
    private final android.widget.ScrollView rootView;
    public final RadioButton rbCompleteStatement;
    public final RadioButton rbSummaryStatement;
    public final RadioGroup rgStatementType;
    public final Button tvHowCreatePass;

    public FragmentFgtsLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 10 is the array length: the root plus the nine ids above. Each cast below must
        // agree with the view type in the layout, or it throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btCommonQuestions = (Button) bindings[9];
        this.btnLogin = (Button) bindings[6];
        this.cbRemember = (CheckBox) bindings[7];
        this.etNisLogin = (TextInputEditText) bindings[1];
        this.etPassword = (TextInputEditText) bindings[2];
        this.rootView = (android.widget.ScrollView) bindings[0];
        this.rbCompleteStatement = (RadioButton) bindings[5];
        this.rbSummaryStatement = (RadioButton) bindings[4];
        this.rgStatementType = (RadioGroup) bindings[3];
        this.tvHowCreatePass = (Button) bindings[8];
        // Stores this binding on the root view so DataBindingUtil can later find it from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentFgtsLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFgtsLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_fgts_login, root, attachToRoot, bindingComponent);
    }

    public static FragmentFgtsLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view inflated from a different layout; the check also fails when the tag is
        // null, because equals is called on the literal.
        if (!"layout/fragment_fgts_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFgtsLoginBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0x1, the full-invalidation bit, exists here, since the layout has no
                // variables.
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
        // No variable ids are known to this binding, so every id reports false and the value is
        // dropped.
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
        // Flags are read and cleared under the lock so a concurrent invalidateAll is not lost;
        // with no variables nothing else happens, and hasPendingBindings turns false.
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
