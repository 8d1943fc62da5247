package androidx.databinding;

/**
 * The component interface that a data-binding build generates for the app. The app declares no
 * instance binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
