// Stand-in for the ads SDK (not rebuilt here): it never fills an ad.
package com.google.android.gms.ads;

import android.content.Context;

/** Native ad loader: a load shows nothing. */
public class e {
    public void a(f request) {
    }

    public static class a_2 {
        public a_2(Context context, String adUnitId) {
        }

        public a_2 c(com.google.android.gms.ads.nativead.b_2.c_2 listener) {
            return this;
        }

        public e a() {
            return new e();
        }
    }
}
