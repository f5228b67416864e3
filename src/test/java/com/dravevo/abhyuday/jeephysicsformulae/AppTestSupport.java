/*
 * Helpers that drive the app the way a user would: they set which networks are connected, run the
 * splash screen on the looper clock, and start whatever activity it requested. They also tap
 * contents-menu entries and look up chapter titles. Intents come from the shadow application's
 * queue of started activities, and each read removes one. Callers must therefore read the queue
 * once per expected start, or a later read will return an older intent.
 */
package com.dravevo.abhyuday.jeephysicsformulae;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Starts the app from its launcher and moves through it the way a user does. */
final class AppTestSupport {
    private AppTestSupport() {
    }

    /**
     * Replaces both the Wi-Fi and the mobile entry each time, so a call fully sets the
     * connectivity seen by later checks; tests call it before the step that should see it.
     */
    static void setNetwork(boolean wifi, boolean mobile) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivityManager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, networkInfo(ConnectivityManager.TYPE_WIFI, wifi));
        shadowOf(connectivityManager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, networkInfo(ConnectivityManager.TYPE_MOBILE, mobile));
    }

    /**
     * Keeps the detailed and the coarse state in agreement; the subtype is 0 and the network is
     * marked available even when disconnected.
     */
    private static NetworkInfo networkInfo(int type, boolean connected) {
        return ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    /**
     * Returns null when nothing was started since the last read.
     */
    static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<T> activityClass = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so the activity is fully on
        // screen when returned.
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /** Runs the launcher, the splash screen, for its 3 s and returns what it starts. */
    static Intent runSplash() {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Advancing the looper clock by 3 s runs the splash's delayed tasks that fall due within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return nextStartedActivity();
    }

    static ContentsActivity launch() throws ClassNotFoundException {
        return start(runSplash());
    }

    static LinearLayout menu(ContentsActivity contents) {
        // The menu is the scroll view's single child; if the contents screen built no menu,
        // getChildAt(0) gives null here.
        return (LinearLayout) ((ScrollView) contents.findViewById(R.id.contentsScrollView)).getChildAt(0);
    }

    /** Taps the k-th chapter (from 1) in the contents menu and opens the screen it starts. */
    static Activity openChapter(ContentsActivity contents, int k) throws ClassNotFoundException {
        // k counts from 1 while view indices count from 0, so chapter 3 is child 2.
        menu(contents).getChildAt(k - 1).performClick();
        return start(nextStartedActivity());
    }

    static String chapterName(int k) {
        Context context = RuntimeEnvironment.getApplication();
        // Looks up the string resource named chapter_k, for example chapter_4; an unknown name
        // gives identifier 0, for which getString throws Resources.NotFoundException.
        return context.getString(context.getResources().getIdentifier("chapter_" + k, "string", context.getPackageName()));
    }
}
