/*
 * Stand-in for the JW Player Android SDK, which no registry here serves. The player's setup,
 * which the stand-in player does not use.
 */
package com.longtailvideo.jwplayer.configuration;

public class PlayerConfig {
}
