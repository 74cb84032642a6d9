package app.detail;

/**
 * Casts its argument to Throwable, which throws ClassCastException for anything else.
 */
public final class SubscribeErrorConsumer implements c7.c_2 {
    @Override
    public final void accept(Object throwable) {
        Throwable error = (Throwable) throwable;
    }
}
