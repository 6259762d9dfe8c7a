package com.calrinia.controlpanel.center.constant;

/**
 * The type of PagerControlPanel.controller, which nothing sets.
 */
public interface PanelController {
}
