package android.databinding;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The static utility class which acts as the bridge from the application to the generated
 * databinding.
 */
public class DataBindingUtil {

    /**
     * One mapper instance is shared by every call.
     */
    private static DataBinderMapper mapper = new DataBinderMapper();
    /**
     * Never assigned in this class, so the overloads without a component pass null unless it is
     * set elsewhere.
     */
    private static DataBindingComponent defaultComponent = null;

    /**
     * Returns the default DataBindingComponent.
     *
     * @return The default DataBindingComponent.
     */
    public static DataBindingComponent getDefaultComponent() {
        return defaultComponent;
    }

    /**
     * Maps the given view into the given layoutId and returns the corresponding binding.
     *
     * @param bindingComponent The DataBindingComponent to include in the binding.
     * @param view The view for the given layout.
     * @param layoutId The layout resource ID of the view to bind.
     */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent,
            View view, int layoutId) {
        // The cast to T is unchecked. A wrong T shows up as a ClassCastException where the caller
        // assigns the result, not here.
        return (T) mapper.getDataBinder(bindingComponent, view, layoutId);
    }

    /** Binds the children that were added to the parent from firstChildIndex on. */
    private static <T extends ViewDataBinding> T bindChildren(
            DataBindingComponent bindingComponent, ViewGroup parent, int firstChildIndex,
            int layoutId) {
        // Counts only the views this inflation added. For example, a parent with 2 children that
        // now has 3 gives 3 - 2 = 1, the single-root path.
        int numChildren = parent.getChildCount() - firstChildIndex;
        if (numChildren == 1) {
            return (T) bind(bindingComponent, parent.getChildAt(firstChildIndex), layoutId);
        } else {
            // Zero or several new children go to the View[] bind, which the mapper answers with
            // null.
            View[] children = new View[numChildren];
            for (int i = 0; i < numChildren; i++) {
                children[i] = parent.getChildAt(i + firstChildIndex);
            }
            return (T) bind(bindingComponent, children, layoutId);
        }
    }

    /**
     * Returns the ViewDataBinding for a View hierarchy that has multiple roots. This is called
     * from bindChildren when more than one child was added.
     *
     * @param bindingComponent The DataBindingComponent to use for bound views.
     * @param views All of the views for a node on the layout.
     * @param layoutId The layout ID of the layout to use to bind to all of the views.
     */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(
            DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return (T) mapper.getDataBinder(bindingComponent, views, layoutId);
    }

    /**
     * Inflates a binding layout and binds to a ViewGroup container, using the default
     * DataBindingComponent.
     *
     * @param inflater The LayoutInflater used to inflate the binding layout.
     * @param layoutId The layout resource id of a binding layout to inflate, such as
     *                 <code>R.layout.my_view</code>.
     * @param parent The ViewGroup to use as the parent of the inflated layout. If attachToParent
     *               is true, then parent must not be null.
     * @param attachToParent true to have the layout attached to the given <code>parent</code>,
     *                       otherwise false.
     * @param <T> The type of the created binding. This must extend {@link ViewDataBinding}.
     * @return The newly inflated or bound binding for the root of the inflated layout.
     */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, defaultComponent);
    }

    /**
     * Inflates a binding layout and binds to a ViewGroup container.
     * <p>
     * As with {@link LayoutInflater#inflate(int, ViewGroup, boolean)}, if attachToRoot is true,
     * the provided parent will get the inflated layout added to it.
     *
     * @param inflater The LayoutInflater used to inflate the binding layout.
     * @param layoutId The layout resource ID of a binding layout to inflate, such as
     *                 <code>R.layout.my_view</code>.
     * @param parent The ViewGroup to use as the parent of the inflated layout. If attachToParent
     *               is true, then parent must not be null.
     * @param attachToParent true to have the layout attached to the given <code>parent</code>,
     *                       otherwise false.
     * @param bindingComponent The DataBindingComponent passed to the created binding.
     * @param <T> The type of the created binding. This must extend {@link ViewDataBinding}.
     * @return The newly inflated or bound binding for the root of the inflated layout.
     */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        // With a non-null parent and attachToParent true, LayoutInflater returns the parent rather
        // than the new root, so the new views must be read from the parent's children.
        final boolean useChildren = parent != null && attachToParent;
        // Must be read before inflating, so the newly added children can be told apart from the
        // existing ones.
        final int startChildren = useChildren ? parent.getChildCount() : 0;
        final View view = inflater.inflate(layoutId, parent, attachToParent);
        return useChildren
                ? bindChildren(bindingComponent, parent, startChildren, layoutId)
                : bind(bindingComponent, view, layoutId);
    }

    /**
     * Binds to a View subhierarchy by mapping the View to a ViewDataBinding layout, using the
     * default DataBindingComponent.
     *
     * @param view The View constructed from a binding layout. It must be tagged to represent
     *             a binding layout.
     * @return The binding bound to the view.
     * @throws IllegalArgumentException When the view is not tagged or it is not tagged to
     *         represent a binding layout.
     */
    public static <T extends ViewDataBinding> T bind(View view) {
        return bind(view, defaultComponent);
    }

    /**
     * Binds to a View subhierarchy by mapping the View to a ViewDataBinding layout.
     *
     * @param view The View constructed from a binding layout. It must be tagged to represent
     *             a binding layout.
     * @param bindingComponent The DataBindingComponent passed to the created binding.
     * @return The binding bound to the view. It may already be the view's bound binding or
     *         it may be a new binding for the given view.
     * @throws IllegalArgumentException When the view is not tagged or it is not tagged to
     *         represent a binding layout.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View view, DataBindingComponent bindingComponent) {
        T binding = getBinding(view);
        // An existing binding is returned as is, and bindingComponent is ignored in that case.
        if (binding != null) {
            return binding;
        }

        Object tagObj = view.getTag();
        // A null tag also fails here, since instanceof is false for null.
        if (!(tagObj instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout");
        } else {
            String tag = (String) tagObj;
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId == 0) {
                throw new IllegalArgumentException("View is not a binding layout");
            } else {
                // Every non-zero ID from getLayoutId has a case in getDataBinder, so this is
                // non-null while both switches list the same layouts.
                return (T) mapper.getDataBinder(bindingComponent, view, layoutId);
            }
        }
    }

    /**
     * Retrieves an already bound binding from a View.
     *
     * @param view The root View bound to a binding layout.
     * @return The ViewDataBinding associated with the given view or null if the View is not bound
     *         to a binding layout.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        // Null when the view has no binding attached.
        return (T) ViewDataBinding.getBinding(view);
    }
}
