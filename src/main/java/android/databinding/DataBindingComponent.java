package android.databinding;

/**
 * The interface the data-binding compiler generates with one getter per binding-adapter owner.
 * No adapter here needs an instance, so it has no members.
 */
public interface DataBindingComponent {
}
