/*
 * Runnable posted to the polling service's handler, so each run performs one foreground-app check
 * that reposts this same runnable.
 */
package com.calrinia.controlpanel.center.services;

class CheckRunnable implements Runnable {
    final ServiceCheckSonyPhone sonyService;

    CheckRunnable(ServiceCheckSonyPhone service) {
        this.sonyService = service;
    }

    @Override
    public void run() {
        sonyService.checkForegroundApp();
    }
}
