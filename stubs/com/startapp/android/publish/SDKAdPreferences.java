// Stand-in for the StartApp ad SDK, an ad service that is not rebuilt here: it keeps nothing and
// reaches no server. Only the members the app calls.
package com.startapp.android.publish;

public class SDKAdPreferences {
    public enum Gender { FEMALE }

    /**
     * The age is dropped here, unlike the SDK, which keeps it.
     */
    public SDKAdPreferences setAge(int age) {
        return this;
    }

    public SDKAdPreferences setGender(Gender gender) {
        return this;
    }
}
