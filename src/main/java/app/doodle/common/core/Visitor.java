/*
 * Callback applied to one non-null item at a time, as CompositeVisitor does for each member.
 */
package app.doodle.common.core;

import android.support.annotation.NonNull;

public interface Visitor<T> {
  public void visit(@NonNull T item);
}
