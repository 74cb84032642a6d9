package app.detail;

/**
 * Casts its argument to Throwable, which throws ClassCastException for anything else.
 */
public final class ErrorLogger implements c7.c_2 {

    @Override
    public final void accept(Object error) {
        Throwable throwable = (Throwable) error;
    }
}
