/*
 * Looks up a credit row's language and contributor TextViews in the row's view and stores them on
 * its holder. unbind nulls both fields and detaches the holder, so it can be called only once.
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
 * Fills a credit row's holder with its language and contributor labels.
 */
public class CreditItem$CreditItemViewHolder_ViewBinding implements Unbinder {
  private CreditItem.CreditItemViewHolder target;

  @UiThread
  public CreditItem$CreditItemViewHolder_ViewBinding(CreditItem.CreditItemViewHolder target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a view that is not a TextView throws here rather
    // than leaving a null field.
    target.labelLanguage = Utils.findRequiredViewAsType(source, R.id.language, "field 'labelLanguage'", TextView.class);
    target.labelContributor = Utils.findRequiredViewAsType(source, R.id.contributor, "field 'labelContributor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditItem.CreditItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelLanguage = null;
    target.labelContributor = null;
  }
}
