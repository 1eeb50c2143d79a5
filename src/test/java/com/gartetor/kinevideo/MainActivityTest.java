/*
 * Checks the start screen: its toolbar title and circular image, its reset of the "AddBtn"
 * preferences on start, the back key, and the start button that opens Chapter.
 */
package com.gartetor.kinevideo;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.Toolbar;

import com.pkmmte.view.CircularImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startScreenShowsNameAndImageOverwritesPreferencesAndLeavesOnBack() {
        SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("AddBtn", Context.MODE_PRIVATE);
        // Non-default values are stored first, so the later asserts prove MainActivity overwrites
        // them: btn_FirstTime 9 becomes 2 and Ads 7 becomes 0.
        pref.edit().putInt("btn_FirstTime", 9).putInt("Ads", 7).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(activity.getString(R.string.app_name), ((Toolbar) activity.findViewById(R.id.toolbar_main)).getTitle());
        CircularImageView image = (CircularImageView) activity.findViewById(R.id.circle_Images);
        // The drawable's shadow records which resource it was made from, and that must be the
        // launcher icon.
        assertEquals(R.mipmap.ic_launcher, shadowOf(image.getDrawable()).getCreatedFromResId());
        // The read defaults to false, so true here means the activity wrote the flag.
        assertTrue(pref.getBoolean("firstTime", false));
        assertEquals(2, pref.getInt("btn_FirstTime", -1));
        assertEquals(0, pref.getInt("Ads", -1));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startButtonOpensTheChapterList() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btn_start).performClick();
        // getNextStartedActivity returns the intent the click started, without launching a real
        // activity.
        assertEquals(Chapter.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
