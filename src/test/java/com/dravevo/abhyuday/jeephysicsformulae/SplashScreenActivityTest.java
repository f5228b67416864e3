/*
 * Checks the splash screen's behaviour. Online, it animates a dots text and a footer through fixed
 * steps, waits a further 3 s, starts the contents screen once and finishes. Recreating it during
 * that wait still starts the contents screen only once. Offline, it warns with a dialog and a
 * toast, starts nothing and stays open. Text changes are recorded by TextWatchers attached before
 * the activity starts, so no step is missed.
 */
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
import android.text.Editable;
import android.text.TextWatcher;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void splashAnimatesWhileWaitingThenOpensContents() throws Exception {
        setNetwork(true, false);
        // Only create() runs here, so the watchers can be attached before start and resume set any
        // text.
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).create();
        SplashScreenActivity splash = controller.get();
        TextView dots = splash.findViewById(R.id.splashTextViewDots);
        TextView footer = splash.findViewById(R.id.splashTextViewFooter);
        List<String> dotsSeen = watch(dots);
        List<String> footersSeen = watch(footer);
        controller.start().postCreate(null).resume().visible();
        // The wait runs on the wall clock: every 50 ms it runs the tasks queued on the main
        // looper, and it gives up after 5 s so that a stuck splash fails on the assertions instead
        // of hanging.
        long deadline = System.currentTimeMillis() + 5000;
        while (!footer.getText().toString().equals("Ready") && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("Checking Internet connection", "Establishing secure connection", "Ready"), footersSeen);
        // The dots cycle through one, two and three dots twice before the footer reads Ready.
        assertEquals(Arrays.asList(".", "..", "...", ".", "..", "..."), dotsSeen);
        assertNull(nextStartedActivity());

        // Three more seconds on the looper clock are expected to start the contents screen and
        // finish the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = nextStartedActivity();
        assertEquals(ContentsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Records each change of a text, as a user watching it would see it. */
    private static List<String> watch(TextView view) {
        List<String> seen = new ArrayList<>();
        // Records any text already present before the watcher is attached.
        if (view.length() > 0) {
            seen.add(view.getText().toString());
        }
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Empty texts and repeats of the last recorded text are skipped, so ".", ".", ".."
                // records "." and "..".
                if (!text.isEmpty() && (seen.isEmpty() || !seen.get(seen.size() - 1).equals(text))) {
                    seen.add(text);
                }
            }
        });
        return seen;
    }

    @Test
    public void splashRecreatedDuringItsWaitOpensContentsOnce() {
        setNetwork(true, false);
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Recreating one second into the wait leaves both the old and the new instance able to act
        // once the remaining time has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(ContentsActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // A second read returning null proves the contents screen was started only once.
        assertNull(nextStartedActivity());
    }

    @Test
    public void offlineSplashWarnsAndStartsNothing() {
        setNetwork(false, false);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Ten seconds is well past the 3 s wait, so any start would already have happened.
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
