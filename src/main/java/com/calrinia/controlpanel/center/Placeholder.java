package com.calrinia.controlpanel.center;

/**
 * packageName: com.calrinia.controlpanel.center
 */

public final class Placeholder {
}
