// Stand-in for the ads SDK (not rebuilt here): it never fills an ad.
package com.google.android.gms.ads.nativead;

/** A native ad and its loaded-listener. */
public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
