/*
 * Error consumer that reads the throwable's message and discards it.
 */
package app.detail;

public final class MessageErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
    @Override
    public final void accept(Object throwable) {
        ((Throwable) throwable).getMessage();
    }
}
