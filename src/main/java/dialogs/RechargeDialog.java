/*
 * Collects a recharge code and password, sends them through the PlayerHeaderConfig singleton on
 * submit, and writes the answer into the result text. The nested PayListener is registered for as
 * long as the dialog lives. On dismiss it is unregistered and its owner link is cleared.
 */
package dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.coolcat.tv.cr.R;
import com.linklib.listeners.OnSimpleActListener;

import link.PlayerHeaderConfig;

/**
 * Recharges the account with a code and its password through the account client, and shows the
 * answer.
 */
public final class RechargeDialog extends Dialog {
    public final EditText codeEdit;
    public final EditText passwdEdit;
    public final TextView resultText;
    public final PayListener payListener = new PayListener(this);

    public RechargeDialog(FragmentActivity activity) {
        super(activity);
        setContentView(R.layout.dialog_recharge_layout);
        codeEdit = findViewById(R.id.dialog_recharge_code_v);
        passwdEdit = findViewById(R.id.dialog_recharge_passwd_v);
        resultText = findViewById(R.id.dialog_recharge_result_v);
        findViewById(R.id.dialog_recharge_submit_v).setOnClickListener(view -> {
            // The waiting text shows at once, and onPay replaces it when the answer arrives on the
            // main thread.
            resultText.setText(R.string.paying);
            PlayerHeaderConfig.ins().pay(getContext(), codeEdit.getText().toString(), passwdEdit.getText().toString());
        });
        PlayerHeaderConfig.ins().addActListener(payListener);
        setOnDismissListener(dialog -> {
            PlayerHeaderConfig.ins().delActListener(payListener);
            // Clearing owner turns an answer still in flight into a no-op, so the dismissed
            // dialog's views are no longer touched.
            payListener.owner = null;
        });
    }

    public static final class PayListener extends OnSimpleActListener {
        public RechargeDialog owner;

        public PayListener(RechargeDialog owner) {
            this.owner = owner;
        }

        @Override
        public void onPay(boolean successed, String msg) {
            if (owner != null) {
                // A refusal shows the server's tip through the format string, and success shows a
                // fixed message.
                owner.resultText.setText(successed ? owner.getContext().getString(R.string.recharge_done)
                        : owner.getContext().getString(R.string.recharge_refused_fmt, msg));
            }
        }
    }
}
