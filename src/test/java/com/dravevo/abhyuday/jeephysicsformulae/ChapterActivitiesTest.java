/*
 * Opens each chapter from the contents menu and checks what it shows. Chapter 1 holds a single web
 * page. Chapters 2 to 7 hold pairs of a button and a web view, and the tests check how those pairs
 * expand, load and collapse, both online and offline. Each page is checked against the app's
 * bundled assets: the loaded URL must name an asset file whose h1 heading matches the title on
 * screen.
 */
package com.dravevo.abhyuday.jeephysicsformulae;

import static com.dravevo.abhyuday.jeephysicsformulae.AppTestSupport.chapterName;
import static com.dravevo.abhyuday.jeephysicsformulae.AppTestSupport.launch;
import static com.dravevo.abhyuday.jeephysicsformulae.AppTestSupport.openChapter;
import static com.dravevo.abhyuday.jeephysicsformulae.AppTestSupport.setNetwork;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChapterActivitiesTest {
    /**
     * Prefix of asset URLs; assertPageExists strips it to get the path that AssetManager.open
     * expects.
     */
    private static final String ASSETS = "file:///android_asset/";
    /** Sections of chapters 2 to 7: the pages that each decideUrlForWebView knows. */
    private static final int[] SECTIONS = {9, 4, 4, 5, 7, 4};
    /**
     * Indexed by k - 2 like SECTIONS, so index 0 is chapter 2.
     */
    private static final int[] SCROLL_VIEWS = {
            R.id.chapterTwoScrollView, R.id.chapterThreeScrollView, R.id.chapterFourScrollView,
            R.id.chapterFiveScrollView, R.id.chapterSixScrollView, R.id.chapterSevenScrollView};

    @Test
    public void chapterOneShowsItsPage() throws Exception {
        Activity chapter = openChapter(launch(), 1);
        assertEquals(chapterName(1), ((ChapterOneActivity) chapter).getSupportActionBar().getTitle());
        // The chapter's web view is the first child of its relative layout.
        WebView webView = (WebView) ((RelativeLayout) chapter.findViewById(R.id.chapterOneRelativeLayoutView)).getChildAt(0);
        assertEquals(ASSETS + "www/chapter1.html", webView.getUrl());
        assertPageExists(chapter, webView.getUrl(), chapterName(1));
    }

    @Test
    public void chapterOneOfflineLoadsNoPage() throws Exception {
        ContentsActivity contents = launch();
        // The network is cut only after launch(), so the contents menu was built online and only
        // the chapter itself sees no connection.
        setNetwork(false, false);
        Activity chapter = openChapter(contents, 1);
        WebView webView = (WebView) ((RelativeLayout) chapter.findViewById(R.id.chapterOneRelativeLayoutView)).getChildAt(0);
        // A null last-loaded URL shows loadUrl was never called.
        assertNull(shadowOf(webView).getLastLoadedUrl());
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sectionsExpandToTheirPageAndCollapse() throws Exception {
        ContentsActivity contents = launch();
        for (int k = 2; k <= 7; k++) {
            Activity chapter = openChapter(contents, k);
            assertEquals(chapterName(k), ((AppCompatActivity) chapter).getSupportActionBar().getTitle());
            LinearLayout sections = sections(chapter, k);
            // Each section contributes a button followed by its web view, so chapter 2 with 9
            // sections has 18 children; the button of section i is child 2i and its page is child
            // 2i + 1.
            assertEquals(2 * SECTIONS[k - 2], sections.getChildCount());
            int visited = Color.parseColor(chapter.getString(R.string.visited_formula_color_string));
            for (int i = 0; i < SECTIONS[k - 2]; i++) {
                Button button = (Button) sections.getChildAt(2 * i);
                WebView webView = (WebView) sections.getChildAt(2 * i + 1);
                // Drops the two-character arrow-and-space prefix, so "▾ X" gives "X"; the next
                // assertion checks that the prefix really was the collapsed arrow.
                String title = button.getText().toString().substring(2);
                assertEquals("▾ " + title, button.getText().toString());

                button.performClick();
                assertEquals("▴ " + title, button.getText().toString());
                assertEquals(visited, button.getCurrentTextColor());
                // Section i of chapter k loads www/chapterk.i.html, for example chapter 3, section
                // 2 gives www/chapter3.2.html.
                assertEquals(ASSETS + "www/chapter" + k + "." + i + ".html", webView.getUrl());
                assertPageExists(chapter, webView.getUrl(), title);
                assertEquals(View.VISIBLE, webView.getVisibility());

                button.performClick();
                assertEquals("▾ " + title, button.getText().toString());
                assertEquals(View.GONE, webView.getVisibility());
            }
        }
    }

    @Test
    public void sectionExpandedOfflineLoadsOnlyOnceOnline() throws Exception {
        ContentsActivity contents = launch();
        for (int k = 2; k <= 7; k++) {
            // Wi-Fi is switched back on before each chapter opens, because the previous iteration
            // ended on mobile data only.
            setNetwork(true, false);
            Activity chapter = openChapter(contents, k);
            LinearLayout sections = sections(chapter, k);
            Button button = (Button) sections.getChildAt(0);
            WebView webView = (WebView) sections.getChildAt(1);
            int visited = Color.parseColor(chapter.getString(R.string.visited_formula_color_string));

            // Going offline after the chapter opened makes the first expansion fail: no URL, a
            // toast, and the button keeps its unvisited color.
            setNetwork(false, false);
            button.performClick();
            assertNull(webView.getUrl());
            assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
            assertNotEquals(visited, button.getCurrentTextColor());

            // Two more clicks follow, the second with mobile data only; the test expects the
            // sequence to end with the first section loaded and its button marked visited.
            button.performClick();
            setNetwork(false, true);
            button.performClick();
            assertEquals(ASSETS + "www/chapter" + k + ".0.html", webView.getUrl());
            assertEquals(visited, button.getCurrentTextColor());
        }
    }

    /**
     * The chapter's sections list is the only child of that chapter's scroll view.
     */
    private static LinearLayout sections(Activity chapter, int k) {
        return (LinearLayout) ((ScrollView) chapter.findViewById(SCROLL_VIEWS[k - 2])).getChildAt(0);
    }

    /**
     * The stream is closed by try-with-resources; the heading must appear exactly as
     * <h1>heading</h1>, so any markup inside the heading would fail the check.
     */
    private static void assertPageExists(Activity activity, String url, String heading) throws Exception {
        try (InputStream page = activity.getAssets().open(url.substring(ASSETS.length()))) {
            String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(url + " is headed " + heading, html.contains("<h1>" + heading + "</h1>"));
        }
    }
}
