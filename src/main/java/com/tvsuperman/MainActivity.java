package com.tvsuperman;

import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.coolcat.tv.cr.R;
import com.linklib.data.UsrInfo;
import com.models.vod.base.BaseActivity;

import app.detail.LoginFragment;
import app.detail.PersonalCenterFragment;
import app.detail.SearchPageFragment;
import app.detail.SelectFragment;
import app.detail.VoiceResultFragment;
import app.live.LiveFragment;
import link.PlayerHeaderConfig;

/**
 * The launcher activity: opens the login page and carries out the app-wide actions the pages
 * send (exit, back).
 */
public class MainActivity extends BaseActivity {
    public ActionReceiver actionReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter("action.op.exit");
        filter.addAction("action.op.back");
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver = new ActionReceiver(this), filter);
        if (savedInstanceState == null) {
            changeFragmentAnim(new LoginFragment());
        }
        // The account client's first request: the login page waits for its answer.
        PlayerHeaderConfig.ins().reconnect(this, false);
        onNewIntent(getIntent());
    }

    /**
     * A voice search (a search intent with its query) opens the voice result page, behind the
     * login check, once the login page no longer shows.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String query = intent.getStringExtra(SearchManager.QUERY);
        if (Intent.ACTION_SEARCH.equals(intent.getAction()) && query != null && UsrInfo.Ins().isLoginOK()
                && shownPage() != null && !(shownPage() instanceof LoginFragment)) {
            changeFragmentAnim(new VoiceResultFragment(query, true));
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
        actionReceiver.owner = null;
        super.onDestroy();
    }

    /**
     * Opens the page behind a panel of the select page: the left one is video on demand, whose
     * entry is the search page; the right one is the live page.
     */
    public void jumpToOthPage(View panel) {
        if (panel.getId() == R.id.cr_sel_root_v) {
            changeFragmentAnim(new SearchPageFragment());
        } else if (panel.getId() == R.id.cr_sel_root_v1) {
            changeFragmentAnim(new LiveFragment());
        }
    }

    /**
     * The remote's Search key opens the search page, its Menu key the personal centre, behind
     * the login check, where the select page (the home, past the access code) shows.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!(shownPage() instanceof SelectFragment)) {
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_SEARCH && UsrInfo.Ins().isLoginOK()) {
            changeFragmentAnim(new SearchPageFragment());
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU && UsrInfo.Ins().isLoginOK()) {
            changeFragmentAnim(new PersonalCenterFragment());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static final class ActionReceiver extends BroadcastReceiver {
        public MainActivity owner;

        public ActionReceiver(MainActivity owner) {
            this.owner = owner;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (owner == null) return;
            if ("action.op.exit".equals(intent.getAction())) {
                owner.finish();
            } else {
                owner.onBackPressed();
            }
        }
    }
}
