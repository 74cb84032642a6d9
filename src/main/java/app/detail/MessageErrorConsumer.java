package app.detail;

/**
 * Reads the message of its argument, which must be a Throwable.
 */
public final class MessageErrorConsumer implements c7.c_2 {
    @Override
    public final void accept(Object throwable) {
        ((Throwable) throwable).getMessage();
    }
}
