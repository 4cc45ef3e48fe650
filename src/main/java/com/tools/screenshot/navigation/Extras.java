/*
 * Shared keys and action names for intents: IntentFactory writes some as service actions and extra
 * keys, and ExtrasGetter reads the same keys back.
 */
package com.tools.screenshot.navigation;

public interface Extras {
    String PAUSE = "PAUSE";
    String RESUME = "RESUME";
    String STOP = "STOP";
    String TOGGLE_CAMERA = "TOGGLE_CAMERA";
    String TOGGLE_TEXT = "TOGGLE_TEXT";
    String TOGGLE_IMAGE = "TOGGLE_IMAGE";
    String TOGGLE_DRAW = "TOGGLE_DRAW";
    String OPEN_WITH = "OPEN_WITH";
    String START_SERVICE = "START_SERVICE";
    String IMAGE = "IMAGE";
    String ITEMS = "ITEMS";
}
