/*
 * Passes one item to several visitors in the order given. With no visitors it does nothing, and an
 * exception from one skips the rest.
 */
package app.doodle.common.core;

import android.support.annotation.NonNull;

public class CompositeVisitor<T> implements Visitor<T> {
  private final Visitor<T>[] visitors;

  public CompositeVisitor(Visitor<T>... visitors) {
    this.visitors = visitors;
  }

  @Override public void visit(@NonNull T item) {
    for (Visitor<T> visitor : visitors) {
      visitor.visit(item);
    }
  }
}
