package com.linklib.listeners;

/**
 * Callbacks of the account client, delivered on the main thread. Each does nothing unless
 * overridden.
 */
public class OnSimpleActListener {
    // The login is valid and its token has not expired.
    public void onToken() {
    }

    // A login or registration was answered.
    public void onAct(boolean successed, String msg) {
    }

    // A recharge was answered.
    public void onPay(boolean successed, String msg) {
    }

    // The account server could not be reached.
    public void onFailed() {
    }
}
