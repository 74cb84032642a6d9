/*
 * Stand-in for the data-binding runtime's ViewStubProxy (androidx.databinding, not served by a
 * registry): holds a layout's viewStub and, once it is inflated, the inflated root and the
 * binding that view carries, if it has one. containingBinding is the binding the stub belongs to.
 */
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.databinding.library.R;

public final class ViewStubProxy {
    public final ViewStub viewStub;
    public ViewDataBinding binding;
    public View root;
    public ViewDataBinding containingBinding;

    public ViewStubProxy(ViewStub stub) {
        viewStub = stub;
        stub.setOnInflateListener(new InflateListener(this));
    }

    public static final class InflateListener implements ViewStub.OnInflateListener {
        public final ViewStubProxy owner;

        public InflateListener(ViewStubProxy owner) {
            this.owner = owner;
        }

        @Override
        public void onInflate(ViewStub stub, View inflated) {
            owner.root = inflated;
            owner.binding = (ViewDataBinding) inflated.getTag(R.id.dataBinding);
        }
    }
}
