package androidx.databinding;

/**
 * The component that generated bindings hand to their binding adapters. None of this app's
 * binding adapters is an instance method, so it has no getters.
 */
public interface DataBindingComponent {
}
