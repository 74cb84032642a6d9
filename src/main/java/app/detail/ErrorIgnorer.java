/*
 * An RxJava consumer that accepts any value and does nothing with it.
 */
package app.detail;

public final class ErrorIgnorer implements io.reactivex.rxjava3.functions.Consumer {
    public ErrorIgnorer() {
    }

    @Override
    public void accept(Object unused) {
    }
}
