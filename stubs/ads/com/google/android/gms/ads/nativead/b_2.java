// Stand-in for the ads SDK (not rebuilt here): it never fills an ad.
package com.google.android.gms.ads.nativead;

/** A native ad and its loaded-listener. */
public class b_2 {
    public interface c_2 {
        void a(b_2 nativeAd);
    }
}
