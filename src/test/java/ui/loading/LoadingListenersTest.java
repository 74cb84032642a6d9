package ui.loading;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ldoublem.loadingviewlib.view.LVCircularRing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

// A running loading ring repeats and redraws through the listeners its animator is given.
@RunWith(RobolectricTestRunner.class)
public class LoadingListenersTest {
    @Test
    public void aRunningRingRepeatsAndRedraws() {
        LVCircularRing ring = new LVCircularRing(RuntimeEnvironment.getApplication(), null);
        ring.startAnim();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));
        // Robolectric runs an endless animator's repeat once.
        assertTrue(ring.repeats >= 1);
        assertNotEquals(0f, ring.value, 0f);
    }
}
