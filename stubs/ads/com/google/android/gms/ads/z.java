// Stand-in for the ads SDK (not rebuilt here): it never fills an ad.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;

/** Interstitial ads: every load reports a load error. */
public class z {
    public static class a_2 {
        public static void a(Context context, String adUnitId, f request, b_2 callback) {
            callback.a(new l("No fill: ads are not served here"));
        }

        public void b(k callback) {
        }

        public void d(Activity activity) {
        }
    }

    public abstract static class b_2 {
        public void a(l loadAdError) {
        }

        public void b(a_2 ad) {
        }
    }
}
