package com.calrinia.controlpanel.center.constant;

/**
 * What PagerControlPanel.setPanelListener takes; nothing calls it.
 */
public interface PanelListener {
}
