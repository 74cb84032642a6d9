package com.models.vod.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.detail.LoginFragment;
import base.BaseFragment;

/**
 * Shows the app's pages one at a time in the activity's content view.
 */
public class BaseActivity extends FragmentActivity {
    /**
     * Fades page in; the page it replaces goes on the back stack, so Back returns to it. The
     * login page is never on the back stack and leaves nothing behind it, so Back on it, or on
     * the page it opens, leaves the app.
     */
    public void changeFragmentAnim(Fragment page) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment shown = shownPage();
        if (page instanceof LoginFragment) {
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction transaction = manager.beginTransaction()
                .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                        android.R.animator.fade_in, android.R.animator.fade_out)
                .replace(android.R.id.content, page);
        if (shown != null && !(shown instanceof LoginFragment) && !(page instanceof LoginFragment)) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Back leaves the page shown, unless the page uses it: it does its exit work first, while it
     * is still added.
     */
    @Override
    public void onBackPressed() {
        Fragment page = shownPage();
        if (page instanceof BaseFragment) {
            if (((BaseFragment) page).onBack()) {
                return;
            }
            ((BaseFragment) page).onExit();
        }
        super.onBackPressed();
    }

    // The page the content view shows.
    public Fragment shownPage() {
        return getSupportFragmentManager().findFragmentById(android.R.id.content);
    }
}
