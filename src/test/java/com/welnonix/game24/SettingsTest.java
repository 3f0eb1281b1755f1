/*
 * Exercises the settings screen: the sound row flips a stored "sound" value, the rate, contact and
 * share rows start intents, a help panel opens and closes, and back leads up or finishes. JUnit
 * creates a new test instance for each test method, so the field initializer builds a fresh
 * Settings activity every time. ClickCounter replaces AudioManager's sound effect calls with a
 * counter, which lets the first test see whether another screen plays its click after the stored
 * setting changes.
 */
package com.welnonix.game24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {UpShadow.class, SettingsTest.ClickCounter.class})
public class SettingsTest {

    /**
     * Counts the click sounds that the screens play. Compiled against android-all, the screens'
     * playSoundEffect(effect, 100) binds to the (int, int) overload; the public SDK has (int, float).
     */
    @Implements(AudioManager.class)
    public static class ClickCounter extends ShadowAudioManager {
        /**
         * Static because Robolectric creates the shadow instance itself; the test zeroes it, since
         * the count would otherwise carry over from earlier use.
         */
        static int clicks;

        @Implementation
        protected void playSoundEffect(int effectType, int volume) {
            clicks++;
        }

        @Implementation
        protected void playSoundEffect(int effectType, float volume) {
            clicks++;
        }
    }

    // Built per test instance, so state written in one test starts fresh for the activity in the
    // next, apart from statics.
    private final Settings settings = Robolectric.setupActivity(Settings.class);

    private String storedSound() {
        return settings.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("sound", null);
    }

    // Returns the intent started by the click, or null if none, and removes it from the record so
    // the next tap reads only its own.
    private Intent tap(int id) {
        settings.findViewById(id).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void soundRowFlipsStoredValueAndLabelAndOtherScreensFollow() {
        // Main is built before the counter is zeroed, so only clicks from the taps below count.
        // One click is expected in total after sound is switched off and start is tapped, and a
        // second after it is switched on and start is tapped again.
        Main main = Robolectric.setupActivity(Main.class);
        TextView label = settings.findViewById(R.id.soundonoff);
        assertEquals("ON", label.getText().toString());
        ClickCounter.clicks = 0;
        tap(R.id.sound);
        assertEquals("OFF", label.getText().toString());
        assertEquals("OFF", storedSound());
        main.findViewById(R.id.btnstart).performClick();
        assertEquals(1, ClickCounter.clicks);
        tap(R.id.sound);
        assertEquals("ON", label.getText().toString());
        assertEquals("ON", storedSound());
        main.findViewById(R.id.btnstart).performClick();
        assertEquals(2, ClickCounter.clicks);
    }

    @Test
    public void rateContactAndShareStartTheirIntents() {
        Intent rate = tap(R.id.rateit);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.welnonix.game24", rate.getDataString());

        Intent contact = tap(R.id.contactus);
        assertEquals(Intent.ACTION_SENDTO, contact.getAction());
        assertEquals("mailto", contact.getData().getScheme());
        assertEquals("contact@mail.example", contact.getData().getSchemeSpecificPart());
        assertEquals("Game24 User", contact.getStringExtra(Intent.EXTRA_SUBJECT));

        Intent chooser = tap(R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The chooser carries the actual send intent in EXTRA_INTENT, which is unwrapped to check
        // its action, type and text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.welnonix.game24"));

        // With checking on, startActivity throws when no activity matches the intent, and none is
        // registered here; the contact row is expected to catch this and show a toast.
        shadowOf(settings.getApplication()).checkActivities(true);
        tap(R.id.contactus);
        assertEquals("No email app found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpRowShowsHelpPanelUntilDismissed() {
        View panel = settings.findViewById(R.id.helpwindowsettings);
        assertEquals(View.GONE, panel.getVisibility());
        tap(R.id.help);
        assertEquals(View.VISIBLE, panel.getVisibility());
        tap(R.id.dismisssettings);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void backButtonGoesUpToMainAndBackKeyFinishes() {
        // Cleared first because the static field keeps its value between tests.
        UpShadow.upIntent = null;
        tap(R.id.settingsback);
        assertEquals(Main.class.getName(), UpShadow.upIntent.getComponent().getClassName());
        // The back key finishes the activity, while the back button goes through navigateUpTo,
        // which UpShadow records.
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }
}
