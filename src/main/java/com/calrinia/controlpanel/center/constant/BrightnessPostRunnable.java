package com.calrinia.controlpanel.center.constant;

/**
 * Carries one brightness value from the seek listener to the writer.
 */
class BrightnessPostRunnable implements Runnable {
    final BrightnessSeekListener owner;
    final int brightness;

    BrightnessPostRunnable(BrightnessSeekListener owner, int brightness) {
        this.owner = owner;
        this.brightness = brightness;
    }

    @Override
    public void run() {
        // run() executes the writer on the current thread; no new thread is started
        new Thread(new BrightnessWriter(this)).run();
    }
}
