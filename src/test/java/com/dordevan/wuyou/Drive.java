/*
 * Shared Robolectric test helper. It resets StubServer and the app's static state between tests,
 * and it advances the main looper, either for a fixed simulated time or until a condition holds.
 * until() mixes looper steps with short real sleeps, so work on real network threads can finish
 * and post its results back.
 */
package com.dordevan.wuyou;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.calsalix.lib_trackz.TrackManager;
import com.dordevan.wuyou.net.ApiHolderBase;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.StubServer;

/** Test helper: the stub servers, the app's static state, and time on the main looper. */
public final class Drive {
    private Drive() {
    }

    /** Stub servers back to their data file; the static state an earlier test left cleared. */
    public static void reset() {
        StubServer.reset();
        // Cleared so a test never sees a token, ids or a uuid set by an earlier test.
        ApiHolderBase.instance.authorization = null;
        ApiHolderBase.instance.userId = null;
        ApiHolderBase.instance.deviceId = null;
        MyApplication.oaid = null;
        TrackManager.InstanceHolder.instance.userUuid = null;
        // Granted by default; a test that needs a denial must deny after calling reset().
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** Runs the main looper for the given time, in 10 ms steps. */
    public static void idle(long millis) {
        // Runs whole 10 ms steps rounded up: 25 ms runs steps at t = 0, 10 and 20, which is 30 ms
        // of looper time.
        for (long t = 0; t < millis; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Runs the main looper until the condition holds (real time for the network, at most 10 s). */
    public static boolean until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // Gives up after 10 s of real time and returns false, which the callers' assertTrue
            // turns into a failure.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                // The short real sleep lets background threads run between looper steps. Each pass
                // moves simulated time 10 ms.
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return true;
    }

    /** The next activity that the app started, or null. */
    public static Intent nextStarted() {
        // Each call takes the next started activity off the queue, so repeated calls walk through
        // the started activities in order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
