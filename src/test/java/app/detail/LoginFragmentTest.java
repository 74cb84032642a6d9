package app.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.linklib.data.UsrInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import support.AppTest;
import support.Wait;

public class LoginFragmentTest extends AppTest {
    private LoginFragment startLogin() {
        start();
        return (LoginFragment) page();
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    // The start: the login page with the app's name and version; its first request (no account
    // yet) leads to a registration, which the account server answers with "must be recharged".
    @Test
    public void startShowsLoginPageAndFirstRequestEndsInRechargeForm() {
        LoginFragment login = startLogin();
        assertEquals("CoolCat TV", text(login.appNameText));
        assertEquals("1.0", text(login.versionText));

        Wait.until(() -> login.errorLogLayout.getVisibility() == View.VISIBLE);
        assertEquals(2, account.requests.get());
        assertEquals(-3, UsrInfo.Ins().getState());
        assertEquals("This account must be recharged (error 402)", text(login.codeText));
        assertEquals(View.VISIBLE, login.codeEdit.getVisibility());
        assertEquals("Recharge code", login.codeEdit.getHint().toString());
        assertEquals("Log out", text(login.errorCancelButton));
    }

    // Login with user and password: the request reaches the account server while the loading
    // image runs, and the refusal comes back as the error panel with its tip and code.
    @Test
    public void loginWithUserAndPasswordIsRefused() {
        LoginFragment login = startLogin();
        Wait.until(() -> login.errorLogLayout.getVisibility() == View.VISIBLE);
        login.errorCancelButton.performClick();
        assertEquals(-9, UsrInfo.Ins().getState());
        assertEquals("User name", login.codeEdit.getHint().toString());

        int before = account.requests.get();
        login.codeEdit.setText("alice");
        login.errorRechargeButton.performClick();
        assertEquals(View.VISIBLE, login.errorLogLayout.getVisibility());

        login.passwdEdit.setText("secret");
        login.errorRechargeButton.performClick();
        assertEquals(View.GONE, login.errorLogLayout.getVisibility());
        assertEquals(View.VISIBLE, login.loadingImage.getVisibility());
        assertTrue(login.loadingAnimation.isRunning());
        assertEquals("Logging in…", text(login.codeText));

        Wait.until(() -> login.errorLogLayout.getVisibility() == View.VISIBLE);
        assertEquals(before + 1, account.requests.get());
        assertEquals(-1, UsrInfo.Ins().getState());
        assertEquals("Wrong user name or password (error 401)", text(login.codeText));
        assertEquals(View.GONE, login.loadingImage.getVisibility());
        assertEquals("", text(login.codeEdit));
    }

    // The panel's buttons: pay in state -3 is refused; a server that is down gives retry, which
    // registers again; cancel outside state -3 exits.
    @Test
    public void errorPanelButtonsFollowTheState() {
        LoginFragment login = startLogin();
        Wait.until(() -> login.errorLogLayout.getVisibility() == View.VISIBLE);

        int before = account.requests.get();
        login.codeEdit.setText("CODE-1");
        login.passwdEdit.setText("9999");
        login.errorRechargeButton.performClick();
        assertEquals("Recharging…", text(login.codeText));
        Wait.until(() -> login.errorLogLayout.getVisibility() == View.VISIBLE);
        assertEquals(before + 1, account.requests.get());
        assertEquals("The recharge code was refused (error 402)", text(login.codeText));

        account.stop();
        login.errorCancelButton.performClick();
        login.codeEdit.setText("bob");
        login.passwdEdit.setText("pw");
        login.errorRechargeButton.performClick();
        Wait.until(() -> UsrInfo.Ins().getState() == -4 && login.errorLogLayout.getVisibility() == View.VISIBLE);
        assertEquals("Retry", text(login.errorRechargeButton));

        login.errorRechargeButton.performClick();
        assertEquals("Logging in…", text(login.codeText));
        Wait.until(() -> login.errorLogLayout.getVisibility() == View.VISIBLE);

        login.errorCancelButton.performClick();
        Wait.until(() -> controller.get().isFinishing());
    }

    // Behind the check: a valid login runs the password step; a wrong code is refused with a
    // toast, 6688 opens the select page, where a focused panel shows its logo.
    @Test
    public void tokenCheckRunsPasswordStepThenSelectPage() {
        logIn();
        LoginFragment login = startLogin();
        Wait.until(() -> login.psRootLayout.getVisibility() == View.VISIBLE);
        assertEquals(0, account.requests.get());

        login.psEdit.setText("1234");
        assertEquals("", text(login.psEdit));
        assertEquals("Wrong access code", ShadowToast.getTextOfLatestToast());
        assertTrue(page() instanceof LoginFragment);

        login.psEdit.setText("6688");
        assertEquals(View.GONE, login.psRootLayout.getVisibility());
        Wait.until(() -> page() instanceof SelectFragment && page().isResumed());
        SelectFragment select = (SelectFragment) page();
        Wait.until(() -> select.leftRoot.hasFocus());
        assertEquals(View.VISIBLE, select.leftLogo.getVisibility());
        select.rightRoot.requestFocus();
        assertEquals(View.VISIBLE, select.rightLogo.getVisibility());
        assertEquals(View.GONE, select.leftLogo.getVisibility());
    }

    // The remote's Search and Menu keys do nothing on the access-code step.
    @Test
    public void keysOnTheAccessCodeStepKeepTheLoginPage() {
        logIn();
        LoginFragment login = startLogin();
        Wait.until(() -> login.psRootLayout.getVisibility() == View.VISIBLE);
        controller.get().onKeyDown(KeyEvent.KEYCODE_SEARCH, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH));
        controller.get().onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page() == login);
    }

    // The access code typed after the app was paused and resumed still opens the select page.
    @Test
    public void accessCodeAfterAPauseOpensTheSelectPage() {
        logIn();
        LoginFragment login = startLogin();
        Wait.until(() -> login.psRootLayout.getVisibility() == View.VISIBLE);
        controller.pause().resume();
        login.psEdit.setText("6688");
        Wait.until(() -> page() instanceof SelectFragment && page().isResumed());
    }

    // The login page is not behind the select page: Back there leaves the app.
    @Test
    public void backOnTheSelectPageLeavesTheApp() {
        home();
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }
}
