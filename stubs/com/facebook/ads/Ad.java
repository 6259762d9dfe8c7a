/*
 * Stand-in for the Facebook Audience Network SDK (not served in a registry here). Ads are not
 * rebuilt: nothing is shown, no ad ever loads and nothing calls out.
 */
package com.facebook.ads;

public interface Ad {
}
