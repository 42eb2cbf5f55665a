/*
 * Binds the calendar layout, whose only data-driven view is tvPeriod showing a period string; the
 * months spinner and period card are exposed as public fields for the owning code. setPeriod
 * stores the string and sets bit 0x2, and invalidateAll sets bit 0x4. executeBindings writes the
 * string whenever either bit is present, reading and clearing the flags under the binding's lock.
 */
package br.com.eldaro.consultafgts.app.binding;

import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import br.com.eldaro.consultafgts.app.R;

public class FragmentCalendarBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.spMonths, 2);
        sViewsWithIds.put(R.id.containerPeriod, 3);
    }

    public final CardView containerPeriod;
    public final Spinner spMonths;
    private final ScrollView scrollRoot;
    private final TextView tvPeriod;
    private String mPeriod;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1;

    public FragmentCalendarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0, tvPeriod at 1, the spinner at 2 and the card at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.containerPeriod = (CardView) bindings[3];
        this.scrollRoot = (ScrollView) bindings[0];
        this.tvPeriod = (TextView) bindings[1];
        this.tvPeriod.setTag(null);
        this.spMonths = (Spinner) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentCalendarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCalendarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_calendar, root, attachToRoot, bindingComponent);
    }

    public static FragmentCalendarBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_calendar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentCalendarBinding(bindingComponent, view);
        }

    }

    public void setMonthCount(Integer monthCount) {
    }

    public void setPeriod(String period) {
        this.mPeriod = period;
        synchronized (this) {
            this.mDirtyFlags |= 0x2;
        }
        // Id 7 is the same id setVariable routes to this setter.
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 7:
                this.setPeriod(((String) variable));
                break;
            case 9:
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
        java.lang.String period = this.mPeriod;
        // 6 is 0x2 | 0x4, so either a new period or a full refresh rewrites the text. A null
        // period sets null text.
        if ((dirtyFlags & 6L) != 0) {
            TextViewBindingAdapter.setText(this.tvPeriod, period);
        }
    }

    /**
     * Stays true from a setPeriod or invalidateAll call until executeBindings clears the flags.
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
            // 0x4 is the refresh bit here, kept apart from setPeriod's 0x2.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }
}
