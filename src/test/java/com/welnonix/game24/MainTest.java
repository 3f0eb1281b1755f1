/*
 * Checks the home screen: on a first start it marks "firsttime" as "USED" and seeds three hints,
 * on a later start it shows the stored count instead, and its start and settings buttons open the
 * level list and the settings screen.
 */
package com.welnonix.game24;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Test
    public void firstStartSeedsPreferencesAndButtonsOpenTheirScreens() {
        Main main = Robolectric.setupActivity(Main.class);
        SharedPreferences prefs = main.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // No preferences exist yet, so this start counts as the first one.
        assertEquals("USED", prefs.getString("firsttime", null));
        assertEquals("3", prefs.getString("noofhints", null));
        assertEquals("3", ((TextView) main.findViewById(R.id.numberofhint)).getText().toString());

        // getNextStartedActivity removes the intent it returns, so each check reads only the
        // intent from its own click.
        main.findViewById(R.id.btnstart).performClick();
        assertEquals(Levels.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btnsetting).performClick();
        assertEquals(Settings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterStartShowsStoredHintCount() {
        // With "firsttime" already set, the start counts as a later one, so the stored "7" must be
        // shown and not reset to "3".
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString("firsttime", "USED").putString("noofhints", "7").commit();
        Main main = Robolectric.setupActivity(Main.class);
        assertEquals("7", ((TextView) main.findViewById(R.id.numberofhint)).getText().toString());
    }
}
