// Stand-in for the ads SDK (not rebuilt here): it never fills an ad.
package com.google.android.gms.ads.initialization;

/** Initialisation status. */
public interface InitializationStatus {
}
