package support;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.linklib.data.UsrInfo;
import com.linklib.utils.HostUtil;
import com.tvsuperman.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.detail.LoginFragment;
import app.detail.SelectFragment;
import server.AccountServer;
import server.ContentServer;

/**
 * A test of the app's pages: the stand-in servers on free ports, the app's host settings pointing
 * at them, no login, and MainActivity when a test starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public ContentServer content;
    public AccountServer account;
    public ActivityController<MainActivity> controller;

    @Before
    public void startServers() throws Exception {
        UsrInfo.Ins().setLogin("", "", "", "", 0);
        UsrInfo.Ins().setState(0);
        content = new ContentServer(0).start();
        account = new AccountServer(0).start();
        HostUtil.Ins().prefs().edit()
                .putString(HostUtil.KEY_DATA_HOST, "http://127.0.0.1:" + content.port() + "/")
                .putString(HostUtil.KEY_ACCT_HOST, "http://127.0.0.1:" + account.port() + "/").commit();
    }

    @After
    public void stopServers() {
        if (controller != null) controller.pause().stop().destroy();
        content.stop();
        account.stop();
    }

    // The logged-in state, set by test code only.
    public static void logIn() {
        UsrInfo.Ins().setLogin("1001", "pw", "30", "token", System.currentTimeMillis() + 3600_000L);
    }

    public MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    // The select page, the app's home: logged in (by test code) and past the access code.
    public SelectFragment home() {
        logIn();
        start();
        LoginFragment login = (LoginFragment) page();
        Wait.until(() -> login.psRootLayout.getVisibility() == View.VISIBLE);
        login.psEdit.setText("6688");
        Wait.until(() -> page() instanceof SelectFragment && page().isResumed());
        return (SelectFragment) page();
    }

    // Opens a page the way the app does, and waits until it shows.
    public <T extends Fragment> T open(T page) {
        controller.get().changeFragmentAnim(page);
        Wait.until(page::isResumed);
        return page;
    }

    public Fragment page() {
        return controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
    }
}
