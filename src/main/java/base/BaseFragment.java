package base;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import common.EventHub;

/**
 * Base of the app's pages. The view tree is built on the first onCreateView and kept in rootView,
 * so a page coming back from the back stack shows the same views again. Pages listen on the event
 * hub from creation to release.
 */
public class BaseFragment extends Fragment {
    public ViewGroup rootView;
    // The page was stopped (sent to the background) since it last started.
    public boolean interrupted;
    // The page was created again from a saved state.
    public boolean restored;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restored = savedInstanceState != null;
        EventHub.getInstance().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        interrupted = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        interrupted = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onRelease();
    }

    // Back on the page: true when the page used it and stays.
    public boolean onBack() {
        return false;
    }

    // The page is being left (Back): its last work while it is still shown.
    public void onExit() {
    }

    // The page is gone: listeners drop what they hold.
    public void onRelease() {
        EventHub.getInstance().unregister(this);
    }

    // The login changed: accepted, refused or renewed.
    public void onLoginChanged() {
    }
}
