// Stand-in for androidx.databinding:databinding-runtime (not served on Maven Central): the
// DataBindingComponent that the data-binding compiler generates for an app. This app declares no
// instance binding adapters, so the component has no getters; the bindings only pass it along.
package androidx.databinding;

public interface DataBindingComponent {
}
