/*
 * Serves as an RxJava Action, Function and Consumer for LoginFragment's login flow, with kind
 * picking the branch inside apply and accept. run marks a token check as in progress. apply either
 * reveals the password layout or blocks for a password result and yields a SelectFragment. accept
 * either switches the activity to that SelectFragment or builds the error panel from UsrInfo's
 * state and the ServerState error fields.
 */
package app.detail;

import com.coolcat.tv.cr.R;
import com.linklib.data.UsrInfo;
import com.models.vod.base.BaseActivity;

import java.util.Objects;

import app.server.ServerState;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import link.PlayerHeaderConfig;

public final class LoginStateHandler implements Action, Function, Consumer {
    public final LoginFragment owner;
    public final int kind;

    public LoginStateHandler(LoginFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // This flag is set whatever the kind.
        this.owner.isTokenChecking.set(true);
    }

    @Override
    public final Object apply(Object obj) throws InterruptedException {
        // Kind 0 reveals the password layout and passes the Boolean through unchanged. Every other
        // kind takes the blocking branch.
        switch (this.kind) {
            case 0:
                LoginFragment owner1 = this.owner;
                Boolean result = (Boolean) obj;
                int idleState = LoginFragment.STATE_IDLE;
                Objects.toString(Thread.currentThread());
                // Focus is posted to the password field only when the layout is first made
                // visible, so repeated calls don't move focus again.
                if (owner1.psRootLayout.getVisibility() != 0) {
                    owner1.psRootLayout.setVisibility(0);
                    owner1.psEdit.post(new FocusRunnable(owner1, 2));
                }
                return result;
            default:
                LoginFragment owner = this.owner;
                Boolean input = (Boolean) obj;
                int idle = LoginFragment.STATE_IDLE;
                Objects.toString(Thread.currentThread());
                // Blocks until the password step hands over a result
                owner.passwordQueue.take();
                // A new SelectFragment is returned only after take yields a value, and the calling
                // thread is held until then.
                return new SelectFragment();
        }
    }

    @Override
    public final void accept(Object obj) {
        // Kind 2 treats obj as the SelectFragment produced by apply. Every other kind treats it as
        // a Boolean and shows the error panel.
        switch (this.kind) {
            case 2:
                LoginFragment owner = this.owner;
                SelectFragment player = (SelectFragment) obj;
                int idleState = LoginFragment.STATE_IDLE;
                owner.requireActivity().getWindow().clearFlags(2);
                // The fragment switch happens only when the host activity is a BaseActivity;
                // otherwise nothing more is done.
                if (owner.getActivity() instanceof BaseActivity) {
                    ((BaseActivity) owner.getActivity()).changeFragmentAnim(player);
                    return;
                }
                return;
            default:
                LoginFragment owner2 = this.owner;
                Boolean isSuccess = (Boolean) obj;
                int idle = LoginFragment.STATE_IDLE;
                ServerState errorInfo = PlayerHeaderConfig.ins();
                // The loading image is replaced by the error panel and both edit fields start
                // hidden. The state cases below show the fields again where input is needed.
                owner2.loadingAnimation.stop();
                owner2.loadingImage.setVisibility(8);
                owner2.errorLogLayout.setVisibility(0);
                owner2.codeEdit.setVisibility(8);
                owner2.passwdEdit.setVisibility(8);
                int errorCode = UsrInfo.Ins().getState();
                // States -9 and -1 ask for user name and password, -3 asks for code and password
                // and relabels the cancel button to logout, -7 sets a fixed tip header, -4
                // relabels the button to retry, and -5 hides the panel again and starts
                // registration. Any other state keeps the panel as set above.
                switch (errorCode) {
                    case -9:
                    case -1:
                        owner2.codeEdit.setVisibility(0);
                        owner2.passwdEdit.setVisibility(0);
                        owner2.codeEdit.setHint(owner2.getString(R.string.user_name));
                        owner2.passwdEdit.setHint(owner2.getString(R.string.password));
                        owner2.codeEdit.setText("");
                        owner2.passwdEdit.setText("");
                        owner2.errorRechargeButton.setText(R.string.submit);
                        UsrInfo.Ins().setErrTipsHead(owner2.getString(R.string.login_tips));
                        break;
                    case -7:
                        UsrInfo.Ins().setErrTipsHead("注册用户已存在");
                        break;
                    case -5:
                        owner2.errorLogLayout.setVisibility(8);
                        owner2.loadingImage.setVisibility(0);
                        owner2.loadingAnimation.start();
                        owner2.requestRegistration();
                        break;
                    case -4:
                        owner2.errorRechargeButton.setText(R.string.retry);
                        break;
                    case -3:
                        owner2.codeEdit.setVisibility(0);
                        owner2.passwdEdit.setVisibility(0);
                        owner2.codeEdit.setHint(owner2.getString(R.string.input_code));
                        owner2.passwdEdit.setHint(owner2.getString(R.string.input_passwd));
                        owner2.codeEdit.setText("");
                        owner2.passwdEdit.setText("");
                        owner2.errorRechargeButton.setText(R.string.submit);
                        owner2.errorCancelButton.setText(R.string.logout);
                        break;
                }
                String errTip = errorInfo.errorTip;
                String errHead = UsrInfo.Ins().getErrTipsHead();
                // An empty server tip falls back to UsrInfo's tip header, so the headers set for
                // -9/-1 and -7 show when the server gives none.
                if (errTip == null || errTip.isEmpty()) {
                    errTip = UsrInfo.Ins().getErrTipsHead();
                }
                owner2.codeText.setText(owner2.getString(R.string.login_err_fmt, errTip, Integer.valueOf(errorInfo.errorCode)));
                // Focus is posted so that it lands after the visibility and text changes above
                // take effect.
                owner2.errorRechargeButton.post(new FocusRunnable(owner2, 1));
                return;
        }
    }
}
