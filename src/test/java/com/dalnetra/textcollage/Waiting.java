/*
 * Test helpers that poll a condition in 20 ms steps for up to ten seconds and advance the main
 * looper at each step so that posted results run.
 */
package com.dalnetra.textcollage;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the main looper until work from other threads (catalog loads, image loaders) has landed.
 */
public class Waiting {
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            pause(20);
        }
        // A final idle runs any work the change posted before the assertion reports a timeout.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * For work that leaves nothing to wait for, such as a failed load. The app's clock moves on
     * too, for loaders that hold their results back for a while.
     */
    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        // idleFor moves Robolectric's clock on by the same span as the real sleep, so delayed
        // main-thread messages come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
