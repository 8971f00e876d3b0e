/*
 * Stand-in for the data binding runtime (com.android.databinding:library), which is not served.
 * The component that a data binding build generates to hand adapter instances to the bindings;
 * this app's bindings take it but use no adapter instances, so it is empty.
 */
package android.databinding;

public interface DataBindingComponent {
}
