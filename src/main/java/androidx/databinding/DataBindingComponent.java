package androidx.databinding;

// What the data binding compiler generates into the app: the component interface that the bindings take.
public interface DataBindingComponent {
}
