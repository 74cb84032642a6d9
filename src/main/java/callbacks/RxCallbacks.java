package callbacks;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Shared end points of the app's Rx chains: eachError logs an error where it passes, onError
 * ends the chain quietly (the error was logged already), onNext ignores the value.
 */
public final class RxCallbacks {
    public static final Consumer<Throwable> eachError = error -> Log.w("RxCallbacks", error);
    public static final Consumer<Throwable> onError = error -> { };
    public static final Consumer<Object> onNext = value -> { };
}
