/*
 * Shows a screen with a left and a right panel. The focused panel shows its logo, and a click on
 * either panel asks the hosting MainActivity to jump to another page, passing the clicked view.
 * Each onCreateView makes new click and focus listeners that point to this fragment and binds them
 * to both panels. onDestroyView clears their owner so that callbacks arriving later return early.
 * After binding, a PostRunnable is posted to the left panel.
 */
package app.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.coolcat.tv.cr.R;
import com.tvsuperman.MainActivity;


import base.BaseFragment;
import tasks.PostRunnable;

public class SelectFragment extends BaseFragment {
    public FrameLayout leftRoot;
    public ImageView leftLogo;
    public FocusListener focusListener;
    public ClickListener clickListener;
    public FrameLayout rightRoot;
    public ImageView rightLogo;
    @SuppressLint("CheckResult")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree is built once and reused; onDestroyView detaches the listeners, so they
        // are attached again on every view creation.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.home_exx_layout, container, false);

            leftRoot = rootView.findViewById(R.id.cr_sel_root_v);
            rightRoot = rootView.findViewById(R.id.cr_sel_root_v1);

            leftLogo = rootView.findViewById(R.id.cr_sel_logo_v);
            rightLogo = rootView.findViewById(R.id.cr_sel_logo_v1);
        }

        // New instances are needed because the previous ones were cut off in onDestroyView.
        clickListener = new ClickListener(this);
        focusListener = new FocusListener(this);
        leftRoot.setOnClickListener(clickListener);
        rightRoot.setOnClickListener(clickListener);
        leftRoot.setOnFocusChangeListener(focusListener);
        rightRoot.setOnFocusChangeListener(focusListener);
        // post queues the runnable on the UI thread, so it runs after the current pass rather than
        // during view creation.
        leftRoot.post(new PostRunnable(this, 16));

        return rootView;
    }


    public static final class ClickListener implements View.OnClickListener{
        public SelectFragment owner;

        public ClickListener(SelectFragment owner) {
            this.owner = owner;
        }

        @Override
        public final void onClick(View v) {
            Fragment owner = this.owner;
            // Clicks after onDestroyView are ignored.
            if (null == owner) return;

            FragmentActivity activity = owner.getActivity();

            // Only a MainActivity host reacts. With any other activity, or a null one after
            // detach, the click is ignored.
            if (activity instanceof MainActivity){
                ((MainActivity) activity).jumpToOthPage(v);
            }
        }
    }

    public static final class FocusListener implements View.OnFocusChangeListener {
        public SelectFragment owner;

        public FocusListener(SelectFragment owner) {
            this.owner = owner;
        }

        @Override
        public final void onFocusChange(View v, boolean hasFocus) {
            if (null == owner) return;
            // Gaining focus shows the panel's logo; losing it removes the logo from layout with
            // GONE.
            int visibility= hasFocus?View.VISIBLE:View.GONE;
            // Views other than the two panels fall through the switch unchanged.
            switch (v.getId()){
                case R.id.cr_sel_root_v:
                    owner.leftLogo.setVisibility(visibility);break;
                case R.id.cr_sel_root_v1:
                    owner.rightLogo.setVisibility(visibility);break;
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The kept views may still hold these listeners, so clearing owner makes them inert until
        // onCreateView binds new ones.
        if (null != clickListener){
            clickListener.owner = null;
            clickListener =null;
        }

        if (null != focusListener){
            focusListener.owner = null;
            focusListener =null;
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


}
