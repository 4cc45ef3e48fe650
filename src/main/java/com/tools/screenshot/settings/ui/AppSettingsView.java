package com.tools.screenshot.settings.ui;

/**
 * The app settings screen as its presenter sees it: a theme or language change asks it to restart
 * the app.
 */
interface AppSettingsView {

    void restartApp();
}
