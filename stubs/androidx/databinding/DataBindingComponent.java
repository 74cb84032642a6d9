/*
 * Stand-in for the data-binding runtime's DataBindingComponent (androidx.databinding, not served
 * by a registry): what a binding is built with. Nothing here supplies binding adapters, so the
 * app passes null.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
