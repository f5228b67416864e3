package com.dravevo.abhyuday.jeephysicsformulae;

import static com.dravevo.abhyuday.jeephysicsformulae.AppTestSupport.nextStartedActivity;
import static com.dravevo.abhyuday.jeephysicsformulae.AppTestSupport.setNetwork;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void splashAnimatesWhileWaitingThenOpensContents() throws Exception {
        setNetwork(true, false);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        TextView dots = splash.findViewById(R.id.splashTextViewDots);
        TextView footer = splash.findViewById(R.id.splashTextViewFooter);
        List<String> dotsSeen = new ArrayList<>();
        List<String> footersSeen = new ArrayList<>();
        long deadline = System.currentTimeMillis() + 5000;
        while (!footer.getText().toString().equals("Ready") && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            add(dotsSeen, dots.getText().toString());
            add(footersSeen, footer.getText().toString());
        }
        assertEquals(Arrays.asList("Checking Internet connection", "Establishing secure connection", "Ready"), footersSeen);
        assertEquals(Arrays.asList(".", "..", "...", ".", "..", "..."), dotsSeen);
        assertNull(nextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = nextStartedActivity();
        assertEquals(ContentsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Records each change of a text, as a user watching it would see it. */
    private static void add(List<String> seen, String text) {
        if (!text.isEmpty() && (seen.isEmpty() || !seen.get(seen.size() - 1).equals(text))) {
            seen.add(text);
        }
    }

    @Test
    public void offlineSplashWarnsAndStartsNothing() {
        setNetwork(false, false);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No Internet", shadowOf(dialog).getTitle().toString());
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        assertNull(nextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void wifiAloneOrMobileAloneCountsAsOnline() {
        setNetwork(true, false);
        assertTrue(InternetConnectionManager.checkInternetConnection(RuntimeEnvironment.getApplication()));
        setNetwork(false, true);
        assertTrue(InternetConnectionManager.checkInternetConnection(RuntimeEnvironment.getApplication()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
