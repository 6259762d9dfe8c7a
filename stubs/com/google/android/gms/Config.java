/*
 * Stand-in for the ad configuration the app's ad layer reads (placement names, test ids and the
 * key its ad ids are encrypted with). Ads are not rebuilt: it holds no ids and no key.
 */
package com.google.android.gms;

public class Config {
    public static boolean DEBUG = false;

    public static void cc() {
    }

    /** The placement the ad layer loads first. */
    public static String pra() {
        return "pra";
    }

    public static String kk() {
        return "";
    }

    public static String aa() {
        return "aa";
    }

    public static String ff() {
        return "ff";
    }

    public static String aainterstitial() {
        return "";
    }

    public static String ffid() {
        return "";
    }
}
