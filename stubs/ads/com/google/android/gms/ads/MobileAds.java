// Stand-in for the ads SDK (not rebuilt here): it never fills an ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Ads SDK entry point: initialising does nothing. */
public class MobileAds {
    /**
     * Never calls the listener; the SDK does.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
