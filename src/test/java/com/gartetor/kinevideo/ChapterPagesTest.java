/*
 * Checks the chapter list and the chapter page. Chapter builds its buttons from the
 * "btn_FirstTime" count in the "AddBtn" preferences and gives each button the id of its 1-based
 * position. A click starts WebView_All with the 0-based index as the "Chapter" extra. WebView_All
 * then loads the matching partN.html from the app's assets and titles itself "Chapter N".
 */
package com.gartetor.kinevideo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChapterPagesTest {
    /**
     * Robolectric gives each test a fresh application, so these preferences start empty in every
     * test.
     */
    private final SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("AddBtn", Context.MODE_PRIVATE);

    /**
     * Buttons are found by view id i + 1, so button 1 has id 1. With count 3, the titles run from
     * "how to use the app -1" to "how to use the app -3".
     */
    private void assertButtons(Chapter chapter, int count) {
        LinearLayout list = (LinearLayout) chapter.findViewById(R.id.linear_btn);
        assertEquals(count, list.getChildCount());
        for (int i = 0; i < count; i++) {
            assertEquals("how to use the app -" + (i + 1), ((Button) chapter.findViewById(i + 1)).getText().toString());
        }
    }

    @Test
    public void chapterListBuildsOneButtonMoreThanTheStoredCount() {
        Chapter chapter = Robolectric.buildActivity(Chapter.class).setup().get();
        assertEquals("All Chapter", chapter.getSupportActionBar().getTitle());
        // With nothing stored, Chapter stores 2 and builds 3 buttons, one more than the count.
        assertButtons(chapter, 3);
        assertEquals(2, pref.getInt("btn_FirstTime", -1));

        // Storing 4 before a new build gives 5 buttons, so the count is read on create and an
        // existing value is kept.
        pref.edit().putInt("btn_FirstTime", 4).commit();
        assertButtons(Robolectric.buildActivity(Chapter.class).setup().get(), 5);
    }

    @Test
    public void secondButtonOpensChapterTwoFromTheAppsAssets() throws Exception {
        Chapter chapter = Robolectric.buildActivity(Chapter.class).setup().get();
        // View id 2 is the second button, so the extra must carry index 1.
        chapter.findViewById(2).performClick();
        Intent intent = shadowOf(chapter).getNextStartedActivity();
        assertEquals(WebView_All.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("Chapter", -1));

        // The recorded intent is handed to a new WebView_All, as the system would deliver it.
        WebView_All page = Robolectric.buildActivity(WebView_All.class, intent).setup().get();
        assertEquals("Chapter 2", page.getSupportActionBar().getTitle());
        assertEquals("file:///android_asset/part2.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        InputStream asset = page.getAssets().open("part2.html");
        // The \A delimiter makes Scanner return the whole stream as one token, so contains()
        // searches the entire file.
        assertTrue(new Scanner(asset).useDelimiter("\\A").next().contains("Chapter 2"));
    }

    @Test
    public void pageWithoutExtrasOpensChapterOneAndRefreshReloadsIt() {
        // With no intent extras, the page falls back to index 0, which is part1.html.
        WebView_All page = Robolectric.buildActivity(WebView_All.class).setup().get();
        assertEquals("Chapter 1", page.getSupportActionBar().getTitle());
        assertEquals("file:///android_asset/part1.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        page.findViewById(R.id.btn_refresh).performClick();
        // One click must record exactly one reload on the same WebView.
        assertEquals(1, shadowOf((WebView) page.findViewById(R.id.web_view)).getReloadInvocations());
    }
}
