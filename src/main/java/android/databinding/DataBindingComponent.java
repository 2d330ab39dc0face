package android.databinding;

/**
 * The component interface the data-binding compiler generates for an app. This app declares no
 * instance binding adapters (its adapters are static), so the interface has no getters, and
 * DataBindingUtil's default component stays null.
 */
public interface DataBindingComponent {
}
