/*
 * Runs the login screen, with a loading animation and status text. Depending on the user state it
 * retries login with typed credentials, pays, or registers with a generated code. It also gates
 * entry behind a code typed into a field whose keyboard opens only on click. Results of login, pay
 * and token events arrive through ActListener, which is registered with PlayerHeaderConfig in
 * onResume and removed in onPause, and failures lead to retryLogin. Views are inflated once and
 * kept. Listeners are created when absent and cut off in onDestroyView by clearing their owner, so
 * late callbacks return early. A correct code hides the prompt and puts TRUE into passwordQueue.
 */
package app.detail;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.coolcat.tv.cr.R;
import com.linklib.data.UsrInfo;
import com.linklib.listeners.OnSimpleActListener;
import com.linklib.utils.Utils;
import com.utils.AppMain;

import java.security.SecureRandom;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import base.BaseFragment;
import callbacks.RxCallbacks;
import focus.FocusScaler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import link.PlayerHeaderConfig;
import rx.schedulers.Schedulers;
import util.AppUtils;
import util.StringBuilderUtil;

public class LoginFragment extends BaseFragment {
    public static final int STATE_IDLE = 0;

    /**
     * A shared SecureRandom supplies the random digits for generated registration codes.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    public ImageView loadingImage;
    public AnimationDrawable loadingAnimation;
    public TextView codeText;
    public TextView appNameText;
    public TextView versionText;
    public Button errorRechargeButton;
    public Button errorCancelButton;
    public RelativeLayout errorLogLayout;
    public EditText codeEdit;
    public EditText passwdEdit;

    public RelativeLayout psRootLayout;
    public EditText psEdit;
    public Button psButton;
    public PasswordWatcher passwordWatcher;

    public FocusListener focusListener;
    public ClickListener clickListener;
    public ActListener actListener;
    public FocusScaler focusScaler;

    /**
     * Holds the single pending retryLogin observer; it is disposed before each retry and in
     * onPause.
     */
    public LambdaObserver loginDisposable;
    /**
     * Holds the subscription of the token check chain built in onToken; it is disposed in onPause.
     */
    public Disposable tokenDisposable;

    /**
     * onToken reads this flag together with tokenDisposable to decide whether a new check may
     * start.
     */
    public AtomicBoolean isTokenChecking = new AtomicBoolean(false);

    /**
     * Capacity one: it holds at most one TRUE, and put waits for space until the earlier value has
     * been taken.
     */
    public LinkedBlockingQueue<Boolean> passwordQueue = new LinkedBlockingQueue<>(1);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == rootView) {
            rootView = (ViewGroup) inflater.inflate(R.layout.home_login_page_layout, container, false);
            focusScaler = FocusScaler.create(1.1f, 1.1f, null);

            loadingImage = rootView.findViewById(R.id.home_login_page_load_anim_v);
            codeText = rootView.findViewById(R.id.home_login_page_text_code_v);
            errorRechargeButton = rootView.findViewById(R.id.home_login_page_error_recharge_v);
            errorCancelButton = rootView.findViewById(R.id.home_login_page_error_cancel_v);
            appNameText = rootView.findViewById(R.id.home_login_app_name_v);
            versionText = rootView.findViewById(R.id.home_login_page_version_v);

            codeEdit = rootView.findViewById(R.id.home_login_page_edit_code_v);
            passwdEdit = rootView.findViewById(R.id.home_login_page_edit_passwd_v);
            errorLogLayout = rootView.findViewById(R.id.home_login_page_error_log_v);

            psRootLayout = rootView.findViewById(R.id.home_login_page_ps_root_v);
            psEdit = rootView.findViewById(R.id.home_login_page_ps_edit_v);
            psButton = rootView.findViewById(R.id.home_login_page_ps_btn_v);

            // The cast requires the loading image in the layout to carry an AnimationDrawable.
            loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
            appNameText.setText(getString(R.string.app_name));
            versionText.setText(Utils.getVerName(getContext()));

            // Focus alone does not open the keyboard; ClickListener opens it explicitly when the
            // field is clicked.
            psEdit.setShowSoftInputOnFocus(false);
        }

        // onDestroyView removes the watcher, so a re-created view gets a new one.
        if (null == passwordWatcher) {
            psEdit.addTextChangedListener(passwordWatcher = new PasswordWatcher(this));
        }

        // Listeners are recreated only after onDestroyView has cleared them.
        if (null == clickListener) {
            errorRechargeButton.setOnClickListener(clickListener = new ClickListener(this));
            errorCancelButton.setOnClickListener(clickListener);

            psEdit.setOnClickListener(clickListener);
            psButton.setOnClickListener(clickListener);
        }

        if (null == focusListener) {
            psEdit.setOnFocusChangeListener(focusListener = new FocusListener(this));
            psButton.setOnFocusChangeListener(focusListener);
        }

        // onPause stops the animation, so it is restarted here if the loader is still showing.
        if (loadingImage.getVisibility() == View.VISIBLE) {
            loadingAnimation.start();
        }

        return rootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A fresh listener is registered on each resume, matching its removal and owner clearing
        // in onPause.
        PlayerHeaderConfig.ins().addActListener(actListener = new ActListener(this));
        if (psRootLayout.getVisibility() == View.VISIBLE) {
            psEdit.post(new FocusRunnable(this, 0));
            // The token check that onPause disposed starts again, so the access code still opens
            // the select page.
            actListener.onToken();
        }

        // State -9 is set when the user cancels in state -3, so coming back to this screen retries
        // login.
        if (UsrInfo.Ins().getState() == -9) {
            retryLogin();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Everything started while resumed is stopped here. Clearing actListener's owner makes
        // callbacks that are still in flight return early.
        loadingAnimation.stop();
        if (null != loginDisposable) {
            DisposableHelper.dispose(loginDisposable);
            loginDisposable = null;
        }
        if (null != tokenDisposable) {
            tokenDisposable.dispose();
            tokenDisposable = null;
        }
        PlayerHeaderConfig.ins().delActListener(actListener);

        if (null != actListener) {
            actListener.owner = null;
            actListener = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Stop any running focus animation and release its target view
        Animator animator = focusScaler.scaleXAnimator;
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        Animator otherAnimator = focusScaler.scaleYAnimator;
        if (otherAnimator != null && otherAnimator.isRunning()) {
            otherAnimator.cancel();
        }
        focusScaler.scale(focusScaler.target, false);
        focusScaler.target = null;
        focusScaler.scaleYAnimator = null;
        focusScaler.scaleXAnimator = null;

        // The watcher is detached from the kept psEdit and its owner cleared, so the null check in
        // onCreateView creates a new one.
        psEdit.removeTextChangedListener(passwordWatcher);
        if (null != passwordWatcher) {
            passwordWatcher.owner = null;
            passwordWatcher = null;
        }

        if (null != clickListener) {
            clickListener.owner = null;
            clickListener = null;
        }

        if (null != focusListener) {
            focusListener.owner = null;
            focusListener = null;
        }
    }

    // Logs in with a generated account; the time part doubles as the password
    public final void requestRegistration() {
        // Always seven digits, from 1000000 to 9999999.
        String num = String.valueOf(RANDOM.nextInt(9000000) + 1000000);
        // Milliseconds modulo 1,000,000, so 0 to 999999 without zero padding. A clock ending in
        // 123045 gives "123045", and the code becomes "20364" + "123045" + the seven random
        // digits.
        String timestamp = String.valueOf(System.currentTimeMillis() % 1000000L);
        String registerCode = StringBuilderUtil.concat("20364", timestamp, num);
        PlayerHeaderConfig.ins().login(AppMain.ctx(), registerCode, timestamp, false);
        // When called from the click handler in state -4, this text is immediately replaced by the
        // logging-in text.
        codeText.setText(R.string.registering);
    }

    public static final class ClickListener implements View.OnClickListener {
        public LoginFragment owner;

        public ClickListener(LoginFragment owner) {
            this.owner = owner;
        }

        @Override
        public final void onClick(View view) {
            // owner is null after onDestroyView, so clicks that arrive late do nothing.
            if (null == owner)
                return;

            if (owner.errorRechargeButton == view) {
                String username = owner.codeEdit.getText().toString();
                String password = owner.passwdEdit.getText().toString();

                // In state -3 the typed credentials are used for pay, in state -4 a generated
                // registration runs, and any other state logs in with the typed credentials. Empty
                // fields return before the loader is shown.
                if (UsrInfo.Ins().getState() == -3) {
                    if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password))
                        return;
                    PlayerHeaderConfig.ins().pay(AppMain.ctx(), username, password);
                    owner.codeText.setText(R.string.paying);
                } else if (UsrInfo.Ins().getState() == -4) {
                    owner.requestRegistration();
                    owner.codeText.setText(R.string.logining);
                } else {
                    if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password))
                        return;
                    PlayerHeaderConfig.ins().login(AppMain.ctx(), username, password, true);
                    owner.codeText.setText(R.string.logining);
                }

                // Every path that reaches here hides the error panel and shows the running loader.
                owner.errorLogLayout.setVisibility(View.GONE);
                owner.loadingImage.setVisibility(View.VISIBLE);
                owner.loadingAnimation.start();
            } else if (owner.errorCancelButton == view) {
                // Cancelling in state -3 turns the panel into a cleared username and password form
                // and sets state -9. In any other state an exit action is broadcast.
                if (UsrInfo.Ins().getState() == -3) {
                    owner.codeEdit.setVisibility(View.VISIBLE);
                    owner.passwdEdit.setVisibility(View.VISIBLE);

                    owner.codeEdit.setHint(owner.getString(R.string.user_name));
                    owner.passwdEdit.setHint(owner.getString(R.string.password));
                    owner.codeEdit.setText("");
                    owner.passwdEdit.setText("");

                    owner.errorRechargeButton.setText(R.string.submit);
                    owner.errorCancelButton.setText(R.string.cancel);

                    owner.codeText.setText(owner.getString(R.string.login_tips));
                    UsrInfo.Ins().setState(-9);
                } else {
                    AppUtils.sendAction(view.getContext(), "action.op.exit");
                }
            } else if (owner.psEdit == view) {
                // Needed because psEdit has showSoftInputOnFocus turned off.
                InputMethodManager imm = (InputMethodManager) owner.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(owner.psEdit, 0);
            } else if (owner.psButton == view) {
                // This is the same comparison that PasswordWatcher makes, so the button and typing
                // lead to the same outcome.
                boolean isStable = owner.psEdit.getText().toString().equals("6688");
                if (isStable) {
                    owner.psRootLayout.setVisibility(View.GONE);
                    try {
                        // put can throw InterruptedException; it is swallowed and the prompt stays
                        // hidden.
                        owner.passwordQueue.put(Boolean.TRUE);
                    } catch (Exception ignored) {
                    }
                } else {
                    // Clearing the text calls onTextChanged with length 0, which is below the
                    // four-character check, so it does not trigger again.
                    owner.psEdit.getText().clear();
                    Toast.makeText(owner.getContext(), owner.getString(R.string.home_login_page_ps_edit_v_err_text), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public static final class FocusListener implements View.OnFocusChangeListener {
        public LoginFragment owner;

        public FocusListener(LoginFragment owner) {
            this.owner = owner;
        }

        @Override
        public final void onFocusChange(View view, boolean hasFocus) {
            if (null == owner) return;
            if (owner.psButton == view) {
                // psEdit also reports focus here, but only the button is scaled.
                owner.focusScaler.scale(view, hasFocus);
            }
        }
    }

    public static final class PasswordWatcher implements TextWatcher {
        public LoginFragment owner;

        public PasswordWatcher(LoginFragment owner) {
            this.owner = owner;
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            Objects.toString(s);
            // Checked once four characters have been typed
            if (null != owner && s.length() >= 4) {
                // A mismatch at four or more characters clears the field. The callback that
                // follows sees length 0 and does nothing, so at most four characters are ever
                // checked.
                if (s.toString().equals("6688")) {
                    owner.psRootLayout.setVisibility(View.GONE);
                    try {
                        owner.passwordQueue.put(Boolean.TRUE);
                    } catch (Exception ignored) {
                    }
                } else {
                    owner.psEdit.setText("");
                    Toast.makeText(owner.getContext(), owner.getString(R.string.home_login_page_ps_edit_v_err_text), Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public final void afterTextChanged(Editable s) {

        }
    }

    public static final class ActListener extends OnSimpleActListener {
        public LoginFragment owner;

        public ActListener(LoginFragment owner) {
            this.owner = owner;
        }

        @Override
        public final void onToken() {
            if (null == owner) return;

            // Nothing starts while the token is expired.
            if (!UsrInfo.Ins().tokenExpired()) {
                LoginFragment owner = this.owner;

                Objects.toString(Thread.currentThread());
                // Skip while a previous token check is still running
                if (!owner.isTokenChecking.get()
                        || null == owner.tokenDisposable
                        || owner.tokenDisposable.isDisposed()) {
                    // The chain runs LoginStateHandler stage 0 as a map on the main thread
                    // (subscribeOn), then stage 1 as a map on the IO scheduler. Stage 2 runs as a
                    // doOnNext back on the main thread. Errors go to RxCallbacks.eachError, and
                    // stage 3 runs as the onComplete action.
                    Observable source = Observable.just(Boolean.TRUE);
                    Observable checked = new ObservableMap<>(source, new LoginStateHandler(owner, 0))
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(Schedulers.IO);
                    Observable handled = new ObservableMap<>(checked, new LoginStateHandler(owner, 1))
                            .observeOn(AndroidSchedulers.mainThread());
                    ObservableDoOnEach shown = new ObservableDoOnEach<>(handled, new LoginStateHandler(owner, 2),
                            Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION);
                    ObservableDoOnEach logged = new ObservableDoOnEach<>(shown, Functions.emptyConsumer(),
                            RxCallbacks.eachError, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION);
                    // Storing the subscription is what lets the guard above, and onPause, see or
                    // cancel the running check.
                    owner.tokenDisposable = new ObservableDoOnEach<>(logged, Functions.emptyConsumer(),
                            Functions.emptyConsumer(), new LoginStateHandler(owner, 3), Functions.EMPTY_ACTION)
                            .subscribe(RxCallbacks.onNext, RxCallbacks.onError);
                }
            }
        }

        @Override
        public final void onAct(boolean successed, String msg) {
            if (null == owner)
                return;
            if (!successed) {
                // A failed act goes back through retryLogin; a successful one needs no action
                // here.
                owner.retryLogin();
            }
        }

        @Override
        public final void onPay(boolean successed, String msg) {
            if (null == owner)
                return;
            if (successed) {
                // A successful payment reconnects; a failed one retries login.
                PlayerHeaderConfig.ins().reconnect(owner.getContext(), true);
            } else {
                owner.retryLogin();
            }
        }

        @Override
        public final void onFailed() {
            if (null != owner) {
                owner.retryLogin();
            }
        }

    }

    /**
     * Only one retry is pending at a time: the earlier observer is disposed first. FALSE is then
     * delivered on the main thread to LoginStateHandler stage 4. The observer has no error
     * handler, so an error would reach RxJava's global error hook.
     */
    public final void retryLogin() {
        if (null != loginDisposable) {
            DisposableHelper.dispose(loginDisposable);
            loginDisposable = null;
        }
        Observable observable = Observable.just(Boolean.FALSE)
                .observeOn(AndroidSchedulers.mainThread());
        LambdaObserver observer = new LambdaObserver<>(new LoginStateHandler(this, 4), Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observable.subscribe(observer);
        // Kept so that the next retry, or onPause, can dispose it.
        loginDisposable = observer;
    }

}
