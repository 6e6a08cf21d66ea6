package androidx.databinding;

/**
 * The component interface that the binding compiler generates for the app; this app declares no
 * binding adapters that need instances, so it has no members.
 */
public interface DataBindingComponent {
}
