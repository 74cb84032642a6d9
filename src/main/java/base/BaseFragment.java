package base;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's pages. The view tree is built on the first onCreateView and kept in rootView,
 * so a page coming back from the back stack shows the same views again.
 */
public class BaseFragment extends Fragment {
    public ViewGroup rootView;
}
