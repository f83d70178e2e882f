/*
 * Stand-in for the IMA SDK (Interactive Media Ads), which no registry here serves. It has no ads,
 * so these settings change nothing.
 */
package com.google.ads.interactivemedia.v3.api;

public class ImaSdkSettings {

    ImaSdkSettings() {
    }

    public void setRestrictToCustomPlayer(boolean restrict) {
    }

    public void setPpid(String ppid) {
    }
}
