/*
 * Shows one AccountDetail in a details screen. setViewModel stores the object, marks flag 0x1 and
 * requests a rebind; executeBindings later copies its name, value, date, nis and message into five
 * text views. The panel holding them is VISIBLE only when a view model is set; with none, all
 * texts are set to null and the panel is INVISIBLE but still takes its space. invalidateAll forces
 * the same path through flag 0x2, so the views refresh even if the view model did not change. The
 * dirty flags are the shared state and are swapped out under the object lock before any view is
 * touched.
 */
package br.com.eldaro.consultafgts.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.eldaro.consultafgts.app.R;

public class FragmentPisCheckBalanceDetailsBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, mapBindings finds the bound views by the binding tags the layout gives them,
     * which is why the constructor clears each tag afterwards.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout layoutDetails;
    private final android.widget.TextView titleText;
    private final android.widget.TextView valueText;
    private final android.widget.TextView dateText;
    private final android.widget.TextView labelText;
    private final android.widget.TextView typeText;
    private final android.widget.ScrollView rootView;
    // variables
    private br.com.eldaro.consultafgts.fragments.pis.model.AccountDetail mViewModel;

    public FragmentPisCheckBalanceDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the ScrollView root at 0 and the six bound views at 1 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.layoutDetails = (android.widget.LinearLayout) bindings[1];
        // Clears the tag used to find this view so it no longer carries binding data.
        this.layoutDetails.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.valueText = (android.widget.TextView) bindings[3];
        this.valueText.setTag(null);
        this.dateText = (android.widget.TextView) bindings[4];
        this.dateText.setTag(null);
        this.labelText = (android.widget.TextView) bindings[5];
        this.labelText.setTag(null);
        this.typeText = (android.widget.TextView) bindings[6];
        this.typeText.setTag(null);
        this.rootView = (android.widget.ScrollView) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentPisCheckBalanceDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPisCheckBalanceDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_pis_check_balance_details, root, attachToRoot, bindingComponent);
    }

    public static FragmentPisCheckBalanceDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_pis_check_balance_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPisCheckBalanceDetailsBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit; it lies outside 0x1, so a rebind happens even
                // while no view model has been set.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True as long as any dirty bit is set, including the all-ones start value before the first
     * rebind.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Assumes success and falls to false only for ids other than 6; a value of the wrong type
        // under id 6 throws ClassCastException at the cast.
        boolean variableSet = true;
        switch (variableId) {
            // binding id of the view model variable
            case 6 :
                setViewModel((br.com.eldaro.consultafgts.fragments.pis.model.AccountDetail) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    public void setViewModel(br.com.eldaro.consultafgts.fragments.pis.model.AccountDetail ViewModel) {
        // Assigned before the flag is set so the rebind triggered by this call reads the new
        // object.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding under id 6, the same id setVariable accepts.
        notifyPropertyChanged(6);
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
        java.lang.String viewModelDate = null;
        int viewModelDetailsVisible = 0;
        java.lang.String viewModelValue = null;
        java.lang.String viewModelMessage = null;
        java.lang.String viewModelNis = null;
        java.lang.String viewModelName = null;
        br.com.eldaro.consultafgts.fragments.pis.model.AccountDetail viewModel = mViewModel;
        boolean viewModelNotNull = false;

        // Mask 0x3 covers both the view-model bit and the full-invalidation bit, so either reason
        // recomputes every value.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null view model leaves all five strings null, which clears the text views.
                if (viewModel != null) {
                    // read viewModel.date
                    viewModelDate = viewModel.getDate();
                    // read viewModel.value
                    viewModelValue = viewModel.getValue();
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                    // read viewModel.nis
                    viewModelNis = viewModel.getNis();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }


                // read viewModel != null
                viewModelNotNull = viewModel != null;
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel != null ? View.VISIBLE : View.INVISIBLE
                viewModelDetailsVisible = viewModelNotNull ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        // All views are written in one block. For example, a view model with name "A" gives
        // titleText "A" and layoutDetails VISIBLE, while a null view model gives empty texts and
        // INVISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

            this.layoutDetails.setVisibility(viewModelDetailsVisible);
            // The mapping is fixed here: name goes to titleText, value to valueText, date to
            // dateText, nis to labelText and message to typeText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, viewModelValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, viewModelDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, viewModelNis);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, viewModelMessage);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel != null ? View.VISIBLE : View.INVISIBLE
        flag 3 (0x8L): viewModel != null ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
