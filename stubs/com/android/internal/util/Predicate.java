/*
 * Replacement for com.android.internal.util.Predicate (hidden, not in android-all 15): a test on
 * one value.
 */
package com.android.internal.util;

public interface Predicate<T> {

    boolean apply(T t);
}
