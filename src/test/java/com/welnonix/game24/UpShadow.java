package com.welnonix.game24;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Robolectric does not record the up-navigation that NavUtils.navigateUpFromSameTask ends in
 * (Activity.navigateUpTo); this shadow keeps the intent it was given.
 */
@Implements(Activity.class)
public class UpShadow extends ShadowActivity {
    /**
     * Static, so tests clear it before the action they check.
     */
    static Intent upIntent;

    @Implementation
    protected boolean navigateUpTo(Intent intent) {
        upIntent = intent;
        // Reports success without starting or finishing anything.
        return true;
    }
}
