/*
 * Stand-in for Flurry's FlurryAgentListener (not served here): told when an analytics session
 * starts.
 */
package com.flurry.android;

public interface FlurryAgentListener {
    void onSessionStarted();
}
