/*
 * Binds the FGTS account details layout to two inputs: an FgtsAccount whose string getters fill
 * fifteen text views, and a separate account name string that fills tvValue8. Each input has its
 * own dirty bit (account name 0x1, view model 0x2), and invalidateAll sets 0x4. This lets
 * executeBindings refresh only the group whose input changed. Each pass reads the account's
 * thirteen getters once and then writes them out, with some getters feeding more than one view.
 */
package br.com.eldaro.consultafgts.app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import br.com.eldaro.consultafgts.app.R;
import br.com.eldaro.consultafgts.fragments.statement.FgtsAccount;

public class FragmentFgtsAccountDetailsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only R.id.textView is mapped by id, to slot 17 (tvTitle). The other views come from
        // fixed slots.
        sViewsWithIds.put(R.id.textView, 17);
    }
    public final TextView tvTitle;
    private final ScrollView scrollRoot;
    private final TextView tvAccountName;
    private final TextView tvValue1;
    private final TextView tvValue2;
    private final TextView tvValue3;
    private final TextView tvValue4;
    private final TextView tvValue5;
    private final TextView tvValue6;
    private final TextView tvValue7;
    private final TextView tvValue8;
    private final TextView tvValue9;
    private final TextView tvValue10;
    private final TextView tvValue11;
    private final TextView tvValue12;
    private final TextView tvValue13;
    private final TextView tvValue14;
    private final TextView tvValue15;
    private String mAccountName;
    private FgtsAccount mViewModel;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1;

    public FragmentFgtsAccountDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 18 slots: root at 0, tvAccountName at 1, tvValue8 to tvValue15 at 2 to 9, tvValue1 to
        // tvValue7 at 10 to 16, and tvTitle at 17.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.scrollRoot = (ScrollView) bindings[0];
        this.tvAccountName = (TextView) bindings[1];
        this.tvAccountName.setTag(null);
        this.tvValue1 = (TextView) bindings[10];
        this.tvValue1.setTag(null);
        this.tvValue2 = (TextView) bindings[11];
        this.tvValue2.setTag(null);
        this.tvValue3 = (TextView) bindings[12];
        this.tvValue3.setTag(null);
        this.tvValue4 = (TextView) bindings[13];
        this.tvValue4.setTag(null);
        this.tvValue5 = (TextView) bindings[14];
        this.tvValue5.setTag(null);
        this.tvValue6 = (TextView) bindings[15];
        this.tvValue6.setTag(null);
        this.tvValue7 = (TextView) bindings[16];
        this.tvValue7.setTag(null);
        this.tvValue8 = (TextView) bindings[2];
        this.tvValue8.setTag(null);
        this.tvValue9 = (TextView) bindings[3];
        this.tvValue9.setTag(null);
        this.tvValue10 = (TextView) bindings[4];
        this.tvValue10.setTag(null);
        this.tvValue11 = (TextView) bindings[5];
        this.tvValue11.setTag(null);
        this.tvValue12 = (TextView) bindings[6];
        this.tvValue12.setTag(null);
        this.tvValue13 = (TextView) bindings[7];
        this.tvValue13.setTag(null);
        this.tvValue14 = (TextView) bindings[8];
        this.tvValue14.setTag(null);
        this.tvValue15 = (TextView) bindings[9];
        this.tvValue15.setTag(null);
        // No binding in this class writes to tvTitle; it is only exposed for the owning code.
        this.tvTitle = (TextView) bindings[17];
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentFgtsAccountDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFgtsAccountDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_fgts_account_details, root, attachToRoot, bindingComponent);
    }

    public static FragmentFgtsAccountDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_fgts_account_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentFgtsAccountDetailsBinding(bindingComponent, view);
        }
    }

    /**
     * Sets bit 0x2 and notifies id 1, matching setVariable's case 1. Affects every text view
     * except tvValue8.
     */
    public void setViewModel(FgtsAccount viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    /**
     * Sets bit 0x1 and notifies id 4. Only tvValue8 depends on it.
     */
    public void setAccountName(String accountName) {
        this.mAccountName = accountName;
        synchronized (this) {
            this.mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                this.setViewModel(((FgtsAccount) variable));
                break;
            case 4:
                this.setAccountName(((String) variable));
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.String accountName = this.mAccountName;
        java.lang.String viewModelFgtsAccount = null;
        java.lang.String viewModelAccountType = null;
        java.lang.String viewModelBalanceValue = null;
        java.lang.String viewModelAccountLocation = null;
        java.lang.String viewModelDateText = null;
        java.lang.String viewModelLastUpdate = null;
        FgtsAccount viewModel = this.mViewModel;
        java.lang.String viewModelStatusText = null;
        java.lang.String viewModelState = null;
        java.lang.String viewModelCompany = null;
        java.lang.String viewModelInstituteCode = null;
        java.lang.String viewModelInscription = null;
        java.lang.String viewModelCtps = null;
        java.lang.String viewModelCategory = null;
        // 0x6 is the view-model bit or the refresh bit. A null view model leaves all thirteen
        // locals null, which blanks the fifteen account views.
        if ((dirtyFlags & 0x6L) != 0) {

            if (viewModel != null) {
                viewModelFgtsAccount = viewModel.getFgtsAccount();
                viewModelAccountType = viewModel.getAccountType();
                viewModelBalanceValue = viewModel.getBalanceValue();
                viewModelAccountLocation = viewModel.getAccountLocation();
                viewModelDateText = viewModel.getDateText();
                viewModelLastUpdate = viewModel.getLastUpdate();
                viewModelStatusText = viewModel.getStatusText();
                viewModelState = viewModel.getState();
                viewModelCompany = viewModel.getCompany();
                viewModelInstituteCode = viewModel.getInstituteCode();
                viewModelInscription = viewModel.getInscription();
                viewModelCtps = viewModel.getCtps();
                viewModelCategory = viewModel.getCategory();
            }
        }
        // One getter can fill several views: inscription goes to tvValue2, tvValue3 and tvValue11,
        // and company fills tvAccountName.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.tvAccountName, viewModelCompany);
            TextViewBindingAdapter.setText(this.tvValue1, viewModelCategory);
            TextViewBindingAdapter.setText(this.tvValue2, viewModelInscription);
            TextViewBindingAdapter.setText(this.tvValue3, viewModelInscription);
            TextViewBindingAdapter.setText(this.tvValue4, viewModelFgtsAccount);
            TextViewBindingAdapter.setText(this.tvValue5, viewModelState);
            TextViewBindingAdapter.setText(this.tvValue6, viewModelDateText);
            TextViewBindingAdapter.setText(this.tvValue7, viewModelLastUpdate);
            TextViewBindingAdapter.setText(this.tvValue9, viewModelStatusText);
            TextViewBindingAdapter.setText(this.tvValue10, viewModelBalanceValue);
            TextViewBindingAdapter.setText(this.tvValue11, viewModelInscription);
            TextViewBindingAdapter.setText(this.tvValue12, viewModelCtps);
            TextViewBindingAdapter.setText(this.tvValue13, viewModelAccountType);
            TextViewBindingAdapter.setText(this.tvValue14, viewModelAccountLocation);
            TextViewBindingAdapter.setText(this.tvValue15, viewModelInstituteCode);
        }
        // 0x5 is the account-name bit or the refresh bit. After only setAccountName the flags are
        // 0x1, so the 0x6 check fails and only tvValue8 is rewritten, leaving the account fields
        // as they were.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvValue8, accountName);
        }
    }

    /**
     * True while either input or a refresh is still waiting for executeBindings.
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
            // 0x4 is in both 0x6 and 0x5, so a full refresh rewrites both groups.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }
}
