/*
 * Stand-in for the data-binding runtime's R (androidx.databinding.library): its one id,
 * dataBinding, the key a binding is kept under on its root view. Callers spell it two ways:
 * R.id.dataBinding and, with the top-level R$id imported, R$id.dataBinding. A nested class id
 * would have the binary name of that top-level class, so id is a field of type R$id here: both
 * spellings then read the same constant.
 */
package androidx.databinding.library;

public final class R {
    public static final R$id id = new R$id();
}
