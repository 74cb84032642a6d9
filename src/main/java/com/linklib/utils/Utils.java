/*
 * Small helpers: the app's version name, which is empty when the package can't be found, and
 * Handler messages by code. Each overload passes zero for the arg1 or the delay it lacks.
 */
package com.linklib.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

public final class Utils {
    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /*
     * Messages of a page's handler. Sending one replaces a pending message of the same code, and
     * a released page (handler null) sends nothing.
     */
    public static void sendMsg(Handler handler, int what) {
        sendMsgArg1(handler, 0, what, 0);
    }

    public static void sendMsg(Handler handler, int what, long delay) {
        sendMsgArg1(handler, 0, what, delay);
    }

    public static void sendMsgArg1(Handler handler, int arg1, int what) {
        sendMsgArg1(handler, arg1, what, 0);
    }

    public static void sendMsgArg1(Handler handler, int arg1, int what, long delay) {
        if (handler != null) {
            // Removing first keeps one pending message per code. For example, two sendMsg(h, 5,
            // 1000) calls made 300 ms apart leave one message, due 1000 ms after the second call.
            handler.removeMessages(what);
            // The message carries arg1, with arg2 always 0.
            handler.sendMessageDelayed(handler.obtainMessage(what, arg1, 0), delay);
        }
    }

    public static void removeMsg(Handler handler, int what) {
        if (handler != null) {
            handler.removeMessages(what);
        }
    }
}
