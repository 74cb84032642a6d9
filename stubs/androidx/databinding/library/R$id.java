/*
 * Stand-in for the data-binding runtime's R.id (androidx.databinding.library), see R.java: the
 * id is the app's own resource id of that name, so View.setTag takes it as a key.
 */
package androidx.databinding.library;

public final class R$id {
    public static final int dataBinding = com.coolcat.tv.cr.R.id.dataBinding;
}
