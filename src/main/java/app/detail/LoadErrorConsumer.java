/*
 * Error consumer that casts the received object to Throwable and does nothing further.
 */
package app.detail;

public final class LoadErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {

    @Override
    public final void accept(Object throwable) {
        Throwable error = (Throwable) throwable;
    }
}
