// Stand-in for the ads SDK (not rebuilt here): it never fills an ad.
package com.google.android.gms.ads;

/** An ad request and its builder. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
