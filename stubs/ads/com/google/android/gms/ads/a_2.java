// Stand-in for the ads SDK (not rebuilt here): it never fills an ad.
package com.google.android.gms.ads;

/** An error in showing an ad. */
public class a_2 {
}
