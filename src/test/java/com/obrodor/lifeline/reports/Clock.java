package com.obrodor.lifeline.reports;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Like Waits.until, but lets the device clock run: the geofence and tracking work waits on
 * HandlerThreads for delays of 100 ms to 1 s, which pass only when the clock moves.
 */
final class Clock {

    private Clock() {
    }

    static void until(String what, BooleanSupplier condition) {
        until(what, condition, () -> "");
    }

    /** As until, naming what was there instead when it times out. */
    static void until(String what, BooleanSupplier condition, java.util.function.Supplier<String> seen) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out waiting for " + what + "; " + seen.get(), condition.getAsBoolean());
    }
}
