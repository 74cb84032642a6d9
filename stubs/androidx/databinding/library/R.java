/*
 * Stand-in for the data-binding runtime's R (androidx.databinding.library): its one id,
 * dataBinding, the key a binding is kept under on its root view. It is the app's own resource id
 * of that name, so View.setTag takes it as a key.
 */
package androidx.databinding.library;

public final class R {
    public static final class id {
        public static final int dataBinding = com.coolcat.tv.cr.R.id.dataBinding;
    }
}
