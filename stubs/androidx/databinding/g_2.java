/*
 * Stand-in for the data-binding runtime's ViewStubProxy (androidx.databinding, not served by a
 * registry): holds a layout's ViewStub (a) and, once it is inflated, the inflated view (c) and
 * the binding that view carries (b), if it has one. e is the binding the stub belongs to.
 */
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.databinding.library.R;

public final class g_2 {
    public final ViewStub a;
    public ViewDataBinding b;
    public View c;
    public ViewDataBinding e;

    public g_2(ViewStub stub) {
        a = stub;
        stub.setOnInflateListener(new InflateListener(this));
    }

    public static final class InflateListener implements ViewStub.OnInflateListener {
        public final g_2 owner;

        public InflateListener(g_2 owner) {
            this.owner = owner;
        }

        @Override
        public void onInflate(ViewStub stub, View inflated) {
            owner.c = inflated;
            owner.b = (ViewDataBinding) inflated.getTag(R.id.dataBinding);
        }
    }
}
