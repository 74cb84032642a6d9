package com.tvsuperman;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.detail.LoginFragment;
import server.StubServers;
import support.Wait;

/**
 * The program's start (README): the stand-in servers at the ports of the app's default
 * settings, then MainActivity under Robolectric; prints what the first screen shows. The test
 * run leaves it out: its name is not a test's.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        StubServers.main(new String[0]);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginFragment login = (LoginFragment) activity.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        Wait.until(() -> login.errorLogLayout.getVisibility() == View.VISIBLE);
        System.out.println("First screen: the login page");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println("  " + text.getText() + (text.getHint() != null && text.length() == 0
                    ? "[" + text.getHint() + "]" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
