/*
 * Wires a credit header row's holder to its title TextView when the holder's view is created, and
 * drops that reference again on unbind.
 */
package com.tools.screenshot.localize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tools.screenshot.R;

/**
 * Fills a credit header's holder with its title label.
 */
public class CreditHeaderItem$CreditHeaderItemViewHolder_ViewBinding implements Unbinder {
  private CreditHeaderItem.CreditHeaderItemViewHolder target;

  @UiThread
  public CreditHeaderItem$CreditHeaderItemViewHolder_ViewBinding(CreditHeaderItem.CreditHeaderItemViewHolder target, View source) {
    this.target = target;

    // The header id must resolve to a TextView inside source; otherwise binding fails here instead
    // of leaving textView null.
    target.textView = Utils.findRequiredViewAsType(source, R.id.header, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditHeaderItem.CreditHeaderItemViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
