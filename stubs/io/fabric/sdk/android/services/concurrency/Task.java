/*
 * Stand-in for Fabric's concurrency Task (not served here): the type of a Kit's dependencies.
 */
package io.fabric.sdk.android.services.concurrency;

public interface Task {
}
