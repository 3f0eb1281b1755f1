// Stand-in for the StartApp ad SDK, an ad service that is not rebuilt here: it shows no ads and
// reaches no server. Only the members the app calls.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    /**
     * Returns false, unlike the SDK, which shows an ad.
     */
    public boolean showAd() {
        return false;
    }

    public void loadAd() {
    }

    public void onBackPressed() {
    }
}
