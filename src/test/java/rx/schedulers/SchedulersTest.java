/*
 * Checks that the IO, COMPUTATION and SINGLE schedulers of this package's Schedulers run work on a
 * thread other than the test's.
 */
package rx.schedulers;

import static org.junit.Assert.assertNotSame;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

import org.junit.Test;

public class SchedulersTest {
    @Test
    public void workRunsOffTheCallingThread() {
        for (Scheduler scheduler : new Scheduler[] {Schedulers.IO, Schedulers.COMPUTATION, Schedulers.SINGLE}) {
            // blockingGet waits for the work and returns the thread it ran on.
            Thread worker = Single.fromCallable(Thread::currentThread).subscribeOn(scheduler).blockingGet();
            assertNotSame(Thread.currentThread(), worker);
        }
    }
}
