// Stand-in for the ads SDK (not rebuilt here): it never fills an ad.
package com.google.android.gms.ads;

/** Initialisation status and its listener. */
public class y {
    public static class b_2 {
    }

    public interface c_2 {
        void a(b_2 initializationStatus);
    }
}
