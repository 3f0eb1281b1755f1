// Stand-in for the StartApp ad SDK, an ad service that is not rebuilt here: it shows no ads and
// reaches no server. Only the members the app calls.
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {
    /**
     * Does nothing, unlike the SDK, which starts its service.
     */
    public static void init(Activity activity, String appId, SDKAdPreferences preferences, boolean returnAds) {
    }
}
