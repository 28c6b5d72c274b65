package androidx.databinding;

/**
 * The app's data binding component: it would hand the bindings instances of non-static binding
 * adapters; the app's adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}
