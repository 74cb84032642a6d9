package com.utils;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

/**
 * The application; gives the app's context to code that has none of its own.
 */
public final class AppMain extends Application {
    private static AppMain app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public static Context ctx() {
        return app;
    }

    public static Resources res() {
        return app.getResources();
    }
}
