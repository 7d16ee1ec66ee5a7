// Stand-in for the ads SDK (not rebuilt here): it never fills an ad.
package com.google.android.ads.nativetemplates;

import android.graphics.drawable.ColorDrawable;

/** Native template style and its builder. */
public class a_2 {
    public static class a_3 {
        public a_3 b(ColorDrawable background) {
            return this;
        }

        public a_2 a() {
            return new a_2();
        }
    }
}
