/*
 * Emits, once a second until disposed or interrupted, the bytes received device-wide since the
 * last sample as a KB/s string.
 */
package speed;

import android.net.TrafficStats;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * The download speed, as text, once a second until disposed.
 */
public final class SpeedSource implements ObservableOnSubscribe<CharSequence> {
    @Override
    public void subscribe(ObservableEmitter<CharSequence> emitter) {
        long last = Math.max(0, TrafficStats.getTotalRxBytes());
        while (!emitter.isDisposed()) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            long now = Math.max(0, TrafficStats.getTotalRxBytes());
            // A counter that drops gives 0 instead of a negative rate; 2,048,000 new bytes give
            // "2000 KB/s".
            emitter.onNext(Math.max(0, now - last) / 1024 + " KB/s");
            last = now;
        }
    }
}
