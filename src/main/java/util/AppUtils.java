package util;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class AppUtils {
    /**
     * Hands an app-wide action ("action.op.exit", "action.op.back") to the activity that listens
     * for it.
     */
    public static void sendAction(Context context, String action) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
    }
}
