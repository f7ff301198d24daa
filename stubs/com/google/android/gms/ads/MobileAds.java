// Stand-in for the ad service's SDK entry point (the ad service is not rebuilt here).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** Starts the SDK with the app id; the stand-in has nothing to start. */
    public static void initialize(Context context, String appId) {
    }
}
