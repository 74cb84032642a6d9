package com.utils;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.Toast;

import callbacks.RxCallbacks;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * The application; gives the app's context to code that has none of its own.
 */
public final class AppMain extends Application {
    public static final String PREFS = "settings";
    public static final String KEY_COMPACT_MODE = "compact_mode";

    private static AppMain app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // An error that comes after its chain was disposed (a search cancelled while it waited
        // on the network) is logged, not thrown.
        RxJavaPlugins.setErrorHandler(RxCallbacks.eachError);
    }

    public static Context ctx() {
        return app;
    }

    public static Resources res() {
        return app.getResources();
    }

    // A toast showing a layout, placed by gravity and offsets.
    public static void showToast(Context context, int layout, int gravity, int x, int y, int duration) {
        Toast toast = new Toast(context);
        toast.setView(LayoutInflater.from(context).inflate(layout, null));
        toast.setGravity(gravity, x, y);
        toast.setDuration(duration);
        toast.show();
    }

    // Compact mode is the touch layout of the pages; the mode dialog sets it.
    public static boolean isCompactMode() {
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_COMPACT_MODE, false);
    }
}
