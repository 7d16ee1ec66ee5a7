// Stand-in for the ads SDK (not rebuilt here): it never fills an ad.
package com.google.android.gms.ads.initialization;

/** Listener of the SDK's initialisation. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
