package com.calrinia.controlpanel.center;

/**
 * Attribute sets read by the custom widgets; each holds one boolean attribute, at index 0.
 */
public final class Styleables {
    /** ColorPickerSeekBar: true draws the brightness icons, false the volume icons. */
    public static final int[] SeekBarImage = {R.attr.lightMode};
    /** CustomLinerLayout: false keeps touches from its children. */
    public static final int[] LinearView = {R.attr.touchEnabled};
}
