/*
 * Checks that an interstitial ad is refused just before a five-minute gap has passed and is shown
 * once when it has. The main looper's clock is advanced past the splash and the gap. The show is
 * then counted through the "Ads" log lines that the ad class writes.
 */
package com.dravevo.abhyuday.jeephysicsformulae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The app's classes are instrumented here so that its clock follows Robolectric's. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.dravevo.abhyuday.jeephysicsformulae")
public class AdManagerTest {

    @Test
    public void interstitialStartsOnlyOncePerGapAfterTheSplash() throws Exception {
        ContentsActivity contents = AppTestSupport.launch();
        // launch() already idled 3 s for the splash, so this brings the clock to 3 s + 4 min 56 s
        // = 4 min 59 s, one second short of five minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5).minusSeconds(4));
        assertFalse(AdManager.tryShowingInterstitialAd(contents));

        // One more second reaches exactly five minutes; the first try must succeed and an
        // immediate second try must be refused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(AdManager.tryShowingInterstitialAd(contents));
        assertFalse(AdManager.tryShowingInterstitialAd(contents));
        // Runs any tasks still queued on the main looper, such as a load callback, before the show
        // log lines are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("Ads").stream()
                .filter(log -> log.msg.equals("interstitial show " + contents.getString(R.string.admob_app_id_for_interstitial_add)))
                .count());
    }
}
