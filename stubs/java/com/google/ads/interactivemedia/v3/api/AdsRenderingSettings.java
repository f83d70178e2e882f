/*
 * Stand-in for the IMA SDK (Interactive Media Ads), which no registry here serves. It draws no ad UI,
 * so these settings change nothing.
 */
package com.google.ads.interactivemedia.v3.api;

import java.util.Set;

public class AdsRenderingSettings {

    AdsRenderingSettings() {
    }

    public void setUiElements(Set<?> uiElements) {
    }
}
