/*
 * Builds a user center screen with eight clickable tiles and account details read from UsrInfo,
 * and routes clicks and focus changes through two static listener objects that point back at the
 * fragment. onCreate must run before onCreateView, because the views take the listener fields as
 * they are when wired up. The view tree is inflated once and reused; every onCreateView posts a
 * PostRunnable on the last clicked view, or on the history tile by default. onRelease unregisters
 * from EventHub and clears the listeners' back-references, so later events are ignored.
 */
package app.detail;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.coolcat.tv.cr.R;
import com.linklib.data.UsrInfo;
import com.models.vod.base.BaseActivity;

import base.BaseFragment;
import common.EventHub;
import focus.FocusScaler;
import tasks.PostRunnable;

/**
 * 个人中心界面 Fragment
 */
public class PersonalCenterFragment extends BaseFragment {
    public ClickListener clickListener;
    public FocusListener focusListener;
    /**
     * Counts taps on the account number while each gap between taps stays within 2000 ms; it goes
     * back to 0 when a gap is longer or after the third tap opens the settings dialog.
     */
    public int clickCount = 0;
    /**
     * Time of the previous account-number tap in epoch ms; it starts at 0, so the first tap always
     * starts a fresh count.
     */
    public long lastClickTime = 0;
    /**
     * Last clicked view, kept across view re-creation; onCreateView falls back to historyView when
     * it is null and posts its task on it.
     */
    public View focusedView;
    /**
     * Created in onCreate and used by FocusListener for every tile focus change.
     */
    public FocusScaler focusScaler;
    public RelativeLayout rechargeView;
    public RelativeLayout clearCacheView;
    public RelativeLayout historyView;
    public RelativeLayout collectView;
    public RelativeLayout networkView;
    public RelativeLayout switchAccountView;
    public RelativeLayout decodeView;
    public RelativeLayout modeView;
    public TextView accountNumberText;
    public TextView passwordText;
    public TextView remainingDaysText;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, lookups and listener wiring happen only while rootView is null; later calls
        // reuse the same tree, so the account fields are not re-read here.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.personnal_center_page_layout, container, false);
            clearCacheView = rootView.findViewById(R.id.personnal_center_page_clean_cache_v);
            historyView = rootView.findViewById(R.id.personnal_center_page_history_v);
            collectView = rootView.findViewById(R.id.personnal_center_page_collect_v);
            networkView = rootView.findViewById(R.id.personnal_center_network_v);
            switchAccountView = rootView.findViewById(R.id.personnal_center_page_switch_account_v);
            rechargeView = rootView.findViewById(R.id.personnal_center_page_recharge_v);
            decodeView = rootView.findViewById(R.id.personnal_center_page_decode_v);
            modeView = rootView.findViewById(R.id.personnal_center_page_mode_v);
            accountNumberText = rootView.findViewById(R.id.account_number_text);
            passwordText = rootView.findViewById(R.id.password_text);
            remainingDaysText = rootView.findViewById(R.id.remaining_days_text);

            // The eight tiles and the account number share one ClickListener, which tells them
            // apart by reference comparison against these fields.
            clearCacheView.setOnClickListener(clickListener);
            historyView.setOnClickListener(clickListener);
            collectView.setOnClickListener(clickListener);
            networkView.setOnClickListener(clickListener);
            switchAccountView.setOnClickListener(clickListener);
            rechargeView.setOnClickListener(clickListener);
            decodeView.setOnClickListener(clickListener);
            modeView.setOnClickListener(clickListener);
            accountNumberText.setOnClickListener(clickListener);

            // Only the eight tiles get focus scaling; the account number text is clickable but has
            // no focus listener.
            clearCacheView.setOnFocusChangeListener(focusListener);
            historyView.setOnFocusChangeListener(focusListener);
            collectView.setOnFocusChangeListener(focusListener);
            networkView.setOnFocusChangeListener(focusListener);
            switchAccountView.setOnFocusChangeListener(focusListener);
            rechargeView.setOnFocusChangeListener(focusListener);
            decodeView.setOnFocusChangeListener(focusListener);
            modeView.setOnFocusChangeListener(focusListener);

            // 设置数据
            UsrInfo usrInfo = UsrInfo.Ins();
            accountNumberText.setText(usrInfo.getUsrSN());
            passwordText.setText(usrInfo.getUsrPS());

            // 剩余天数
            String expire = usrInfo.getExpire();
            // An empty expiry string is shown as "0" rather than blank.
            if (expire.isEmpty()) expire = "0";
            remainingDaysText.setText(expire);
        }
        if (focusedView == null) {
            focusedView = historyView;
        }
        // This runs on every onCreateView, not only the first, so returning to the page posts on
        // the view clicked last.
        focusedView.post(new PostRunnable(this, 17));
        return rootView;
    }

    @Override
    public final void onRelease() {
        // Nulling each listener's fragment field lets views that still hold the listeners drop
        // events instead of reaching a released fragment.
        EventHub.getInstance().unregister(this);
        if (clickListener != null) {
            clickListener.fragment = null;
            clickListener = null;
        }
        if (focusListener != null) {
            focusListener.fragment = null;
            focusListener = null;
        }
    }

    /**
     * Opened only by the triple tap on the account number; the dialog is shown first, then its
     * window is sized from the cr_sel_dialog_w and cr_sel_dialog_h dimensions, cut to whole
     * pixels.
     */
    public final void showSettingsDialog() {
        Resources resources = getResources();
        Dialog settingsDialog = new dialogs.SettingsDialog(getActivity());
        settingsDialog.show();
        // 设置弹窗大小
        settingsDialog.getWindow().setLayout((int) resources.getDimension(R.dimen.cr_sel_dialog_w), (int) resources.getDimension(R.dimen.cr_sel_dialog_h));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, not in onCreateView, so the same instances outlive view re-creation and
        // can be detached in onRelease().
        clickListener = new ClickListener(this);
        focusListener = new FocusListener(this);
        // Focused tiles scale to 1.2 times their size on both axes, with an overshoot tension of
        // 6.
        focusScaler = FocusScaler.create(1.2f, 1.2f, new OvershootInterpolator(6));
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    public final void refresh() {
    }

    public static final class FocusListener implements View.OnFocusChangeListener {
        public PersonalCenterFragment fragment;

        public FocusListener(PersonalCenterFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onFocusChange(View view, boolean hasFocus) {
            // fragment is null after onRelease(), so late focus events are dropped.
            if (fragment == null) return;
            fragment.focusScaler.scale(view, hasFocus);
        }
    }

    public static final class ClickListener implements View.OnClickListener {
        public PersonalCenterFragment fragment;

        public ClickListener(PersonalCenterFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            // fragment is null after onRelease(), so late clicks are dropped.
            if (fragment == null) return;
            // Every click, even on the account text, is remembered as the view onCreateView will
            // post on when the page is re-created.
            fragment.focusedView = view;
            // Branches compare by reference against the fragment's fields; a view that matches no
            // branch is only remembered.
            if (view == fragment.clearCacheView) {
                new dialogs.ClearCacheDialog(fragment.getActivity()).show();
            } else if (view == fragment.historyView) {
                ((BaseActivity) fragment.getActivity()).changeFragmentAnim(new FavHistoryFragment(1));
            } else if (view == fragment.collectView) {
                ((BaseActivity) fragment.getActivity()).changeFragmentAnim(new FavHistoryFragment(2));
            } else if (view == fragment.networkView) {
                // 打开网络设置
                try {
                    // First tries the TV settings app's network screen by explicit component; if
                    // startActivity throws, for example because that component is not installed,
                    // it falls back to the generic Wi-Fi settings action and finally to a toast.
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.android.tv.settings", "com.android.tv.settings.connectivity.NetworkActivity"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivity(intent);
                } catch (Exception e) {
                    try {
                        // 如果上面的方法失败，尝试打开WiFi设置
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        fragment.startActivity(intent);
                    } catch (Exception e2) {
                        // 显示错误消息
                        Toast.makeText(fragment.getContext(), "无法打开网络设置", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (view == fragment.rechargeView) {
                new dialogs.RechargeDialog(fragment.getActivity()).show();
            } else if (view == fragment.switchAccountView) {
                UsrInfo.Ins().setState(-9);
                ((BaseActivity) fragment.getActivity()).changeFragmentAnim(new LoginFragment());
            } else if (view == fragment.decodeView) {
                // 解码模式
                new dialogs.DecodeDialog(fragment.getActivity()).show();
            } else if (view == fragment.modeView) {
                // 模式
                new dialogs.ModeDialog(fragment.getActivity()).show();
            } else if (view == fragment.accountNumberText) {
                // 两秒内连续点击账号三次弹出设置窗口
                long currentTime = System.currentTimeMillis();
                // The gap is measured between consecutive taps, not from the first one: taps at 0,
                // 1500 and 3000 ms count 1, 2, 3 and open the dialog, while a tap at 5500 ms after
                // one at 3000 ms resets to 0 before counting 1.
                if (currentTime - fragment.lastClickTime > 2000) {
                    fragment.clickCount = 0;
                }
                fragment.lastClickTime = currentTime;
                fragment.clickCount++;
                // Resetting here makes a fourth quick tap start a new series instead of opening
                // the dialog again.
                if (fragment.clickCount == 3) {
                    fragment.clickCount = 0;
                    fragment.showSettingsDialog();
                }
            }
        }
    }
}
