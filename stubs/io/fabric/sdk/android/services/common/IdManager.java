/*
 * Stand-in for Fabric's IdManager (not served here): Kit only keeps and returns it.
 */
package io.fabric.sdk.android.services.common;

public class IdManager {
}
