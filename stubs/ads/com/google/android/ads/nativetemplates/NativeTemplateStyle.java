// Stand-in for the ads SDK (not rebuilt here): it never fills an ad.
package com.google.android.ads.nativetemplates;

import android.graphics.drawable.ColorDrawable;

/** Native template style and its builder. */
public class NativeTemplateStyle {
    public static class Builder {
        public Builder withMainBackgroundColor(ColorDrawable background) {
            return this;
        }

        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
