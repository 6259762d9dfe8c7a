/*
 * Stand-in for the ad SDK's web-banner loader that SystemHelper names (not served; ads are not
 * rebuilt): it loads and shows nothing.
 */
package com.b.a;

public class b_2 {
    public static boolean d() {
        return false;
    }

    public static void a(String url) {
    }
}
