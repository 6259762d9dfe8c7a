/*
 * Stand-in for the ad SDK's web-banner loader that SystemHelper names (not served; ads are not
 * rebuilt): it loads and shows nothing.
 */
package com.b.a;

import android.content.Context;

public class f {
    public f b(boolean value) {
        return this;
    }

    public f a(boolean value) {
        return this;
    }

    public f a(long value) {
        return this;
    }

    public f a(int value) {
        return this;
    }

    public void a(Context context, String url) {
    }
}
