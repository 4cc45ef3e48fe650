/*
 * Stand-in for Fabric's InitializationCallback (not served here): the callback Kit keeps; nothing
 * calls it.
 */
package io.fabric.sdk.android;

public interface InitializationCallback<T> {
}
