// Stand-in for the ads SDK (not rebuilt here): it never fills an ad.
package com.google.android.gms.ads;

/** An error in loading or showing an ad. */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
