// Stand-in for the ads SDK (not rebuilt here): it never fills an ad.
package com.google.android.gms.ads;

/** An ad request and its builder. */
public class f {
    public static class a_2 {
        public f c() {
            return new f();
        }
    }
}
