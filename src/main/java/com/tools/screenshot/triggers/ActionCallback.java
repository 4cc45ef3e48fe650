/*
 * A single-method callback, execute, taking no arguments and returning nothing.
 */
package com.tools.screenshot.triggers;

interface ActionCallback {

    void execute();

}
