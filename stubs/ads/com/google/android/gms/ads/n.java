// Stand-in for the ads SDK (not rebuilt here): it never fills an ad.
package com.google.android.gms.ads;

import android.content.Context;

/** Ads SDK entry point: initialising does nothing. */
public class n {
    public static void a(Context context, y.c_2 listener) {
    }
}
