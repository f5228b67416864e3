/*
 * Checks the contents screen reached through the splash. It lists seven chapter buttons in order,
 * and each click starts its own chapter activity. A button grows in a bold font only while pressed
 * and returns to normal on release or cancel. No menu is built when the network is gone by the
 * time the contents screen starts.
 */
package com.dravevo.abhyuday.jeephysicsformulae;

import static com.dravevo.abhyuday.jeephysicsformulae.AppTestSupport.chapterName;
import static com.dravevo.abhyuday.jeephysicsformulae.AppTestSupport.launch;
import static com.dravevo.abhyuday.jeephysicsformulae.AppTestSupport.menu;
import static com.dravevo.abhyuday.jeephysicsformulae.AppTestSupport.nextStartedActivity;
import static com.dravevo.abhyuday.jeephysicsformulae.AppTestSupport.runSplash;
import static com.dravevo.abhyuday.jeephysicsformulae.AppTestSupport.setNetwork;
import static com.dravevo.abhyuday.jeephysicsformulae.AppTestSupport.start;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTypeface;

@RunWith(RobolectricTestRunner.class)
public class ContentsActivityTest {
    /**
     * Ordered like the menu, so CHAPTERS[k - 1] is the activity the k-th button must start.
     */
    private static final Class<?>[] CHAPTERS = {
            ChapterOneActivity.class, ChapterTwoActivity.class, ChapterThreeActivity.class,
            ChapterFourActivity.class, ChapterFiveActivity.class, ChapterSixActivity.class,
            ChapterSevenActivity.class};

    @Test
    public void contentsListsTheChaptersInOrder() throws Exception {
        ContentsActivity contents = launch();

        assertEquals(contents.getString(R.string.contents), contents.getSupportActionBar().getTitle());
        LinearLayout menu = menu(contents);
        assertEquals(7, menu.getChildCount());
        for (int k = 1; k <= 7; k++) {
            assertEquals(chapterName(k), ((Button) menu.getChildAt(k - 1)).getText().toString());
        }
    }

    @Test
    public void menuButtonsOpenTheirChapterAndGrowWhilePressed() throws Exception {
        LinearLayout menu = menu(launch());
        for (int k = 1; k <= 7; k++) {
            // Each click queues one intent, and reading it right away pairs every button with the
            // activity it started.
            menu.getChildAt(k - 1).performClick();
            assertEquals(CHAPTERS[k - 1].getName(), nextStartedActivity().getComponent().getClassName());
        }

        // Index 2 is the third chapter's button.
        Button button = (Button) menu.getChildAt(2);
        // The arguments are down time, event time, action, x, y and meta state; only the action
        // matters here.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // While pressed the button uses the bold font at size 30.
        assertEquals("fonts/colab_bold.otf", fontOf(button));
        assertEquals(30f, button.getTextSize(), 0f);
        // Releasing restores the regular font and size 25.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("fonts/colab_reg.otf", fontOf(button));
        assertEquals(25f, button.getTextSize(), 0f);

        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // A cancel after a press must restore the normal look just as a release does.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        assertEquals("fonts/colab_reg.otf", fontOf(button));
        assertEquals(25f, button.getTextSize(), 0f);
    }

    /**
     * ShadowTypeface records the font description it was created from; for these fonts the family
     * name is the asset path compared above.
     */
    private static String fontOf(Button button) {
        return ((ShadowTypeface) Shadow.extract(button.getTypeface())).getFontDescription().getFamilyName();
    }

    @Test
    public void offlineContentsBuildsNoMenu() throws Exception {
        // The splash runs online so it does request the contents screen; the network is cut before
        // that screen starts, so only its own check fails.
        setNetwork(true, true);
        Intent intent = runSplash();
        setNetwork(false, false);
        ContentsActivity contents = start(intent);
        // An empty scroll view means the menu layout was never added.
        assertEquals(0, ((ScrollView) contents.findViewById(R.id.contentsScrollView)).getChildCount());
    }
}
