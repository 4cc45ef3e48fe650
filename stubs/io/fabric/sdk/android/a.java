/*
 * Stand-in for Fabric's obfuscated kit context "a" (not served here): the context a Kit works in,
 * here the given context unchanged.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.content.ContextWrapper;

class a extends ContextWrapper {

    a(Context base, String identifier, String path) {
        super(base);
    }
}
