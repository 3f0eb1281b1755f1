/*
 * Drives the level list screen under Robolectric: it clicks rows and checks which activity is
 * started and with which extras. Progress is set by writing "levelKey" into the "MyPrefs"
 * preferences before the screen is built, so each test chooses how many rows count as open. The
 * first test reaches the list from Main's start button instead of building it directly, so the
 * real launch intent is used. UpShadow, registered in the config, keeps the intent given to
 * up-navigation so the back test can read it.
 */
package com.welnonix.game24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UpShadow.class)
public class LevelsTest {

    /**
     * commit writes synchronously, so the value is already stored when the activity built next
     * reads it.
     */
    private static void storeLevel(String level) {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString("levelKey", level).commit();
    }

    /**
     * Robolectric does not lay out list rows by itself; populateItems creates the row views so
     * that getChildAt and performItemClick have views to work on. Call it again after a resume,
     * because the rows may have been rebuilt.
     */
    private static ListView populatedList(Levels levels) {
        ListView list = levels.findViewById(R.id.listV);
        shadowOf(list).populateItems();
        return list;
    }

    /**
     * Reads the alpha of the level label in one row; the tests treat 1.0 as open and about 0.4 as
     * locked.
     */
    private static float rowAlpha(ListView list, int position) {
        return list.getChildAt(position).findViewById(R.id.tvlevel).getAlpha();
    }

    @Test
    public void openRowStartsTheGameWithThatLevel() {
        Main main = Robolectric.setupActivity(Main.class);
        main.findViewById(R.id.btnstart).performClick();
        // The activity is built from the intent Main actually started, not from a hand-made one.
        Levels levels = Robolectric.buildActivity(Levels.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = populatedList(levels);
        // 57 rows, one for each entry of Level.level, with the last row at position 56.
        assertEquals(57, list.getCount());
        assertEquals("Level 57", list.getAdapter().getItem(56));

        // Row 0 is expected to send index 0 of every data array, for example pattern "12+2+2+8"
        // and btn1 "12", which matches Button1Value.btn1[0].
        shadowOf(list).performItemClick(0);
        Intent game = shadowOf(levels).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
        Bundle extras = game.getExtras();
        assertEquals("12+2+2+8", extras.getString("pattern"));
        assertEquals("Level 1", extras.getString("level"));
        assertEquals("12", extras.getString("btn1"));
        assertEquals("8", extras.getString("btn2"));
        assertEquals("2", extras.getString("btn3"));
        assertEquals("2", extras.getString("btn4"));

        // Opening the game with the captured intent checks that it shows the level label and the
        // first two numbers it received.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, game).setup().get();
        assertEquals("Level 1", ((TextView) activity.findViewById(R.id.gamelevel)).getText().toString());
        assertEquals("12", ((TextView) activity.findViewById(R.id.btnfirst)).getText().toString());
        assertEquals("8", ((TextView) activity.findViewById(R.id.btnsecond)).getText().toString());
    }

    @Test
    public void lockedRowShowsSnackbarAndOpensNothing() {
        // With "2" stored, position 3 ("Level 4") is locked, and the message names level 3, the
        // one just before it.
        storeLevel("2");
        Levels levels = Robolectric.setupActivity(Levels.class);
        ListView list = populatedList(levels);
        shadowOf(list).performItemClick(3);
        // Runs the work queued on the main looper so that the snackbar view is attached before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(levels).getNextStartedActivity());
        TextView snackbar = levels.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("PLEASE COMPLETE LEVEL 3 FIRST", snackbar.getText().toString());
    }

    @Test
    public void rowsUpToStoredLevelAreOpenAndResumeShowsNewProgress() {
        storeLevel("1");
        ActivityController<Levels> controller = Robolectric.buildActivity(Levels.class).setup();
        ListView list = populatedList(controller.get());
        // Stored "1" leaves positions 0 and 1 open and fades position 2; after storing "2",
        // positions up to 2 are open and position 3 is faded.
        assertEquals(1.0f, rowAlpha(list, 1), 0f);
        assertEquals(0.4f, rowAlpha(list, 2), 0.01f);

        // Progress is changed between pause and resume, so the assertions only pass if the list
        // rereads it on resume and not only on creation.
        controller.pause();
        storeLevel("2");
        controller.resume();
        list = populatedList(controller.get());
        assertEquals(1.0f, rowAlpha(list, 2), 0f);
        assertEquals(0.4f, rowAlpha(list, 3), 0.01f);
    }

    @Test
    public void backGoesUpToMain() {
        Levels levels = Robolectric.setupActivity(Levels.class);
        // The static field keeps its value between tests in the same JVM, so it is cleared first
        // to stop an older intent from passing the check.
        UpShadow.upIntent = null;
        levels.findViewById(R.id.backlevel).performClick();
        assertEquals(Main.class.getName(), UpShadow.upIntent.getComponent().getClassName());
    }
}
