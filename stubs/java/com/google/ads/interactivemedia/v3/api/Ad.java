/*
 * Stand-in for the IMA SDK (Interactive Media Ads), which no registry here serves. It plays no ads;
 * this is the type an ad event carries.
 */
package com.google.ads.interactivemedia.v3.api;

/**
 * The IMA Ad interface also has getAdId, getDuration and more.
 */
public interface Ad {

    String getTitle();
}
