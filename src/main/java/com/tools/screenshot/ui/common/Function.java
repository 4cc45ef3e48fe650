/*
 * A callback run through doIt, taking no arguments and returning nothing.
 */
package com.tools.screenshot.ui.common;

public interface Function {

    void doIt();

}
