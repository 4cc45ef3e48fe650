/*
 * Connects TranslateActivity's annotated fields and click handlers to real views. The constructor
 * finds each required view in the source tree, casts it, assigns it onto the target and attaches
 * click listeners for the two buttons. It keeps the two clicked views so that unbind can later
 * detach their listeners and clear every field it set.
 */
package com.tools.screenshot.localize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.tools.screenshot.R;

public class TranslateActivity_ViewBinding implements Unbinder {
  private TranslateActivity target;

  private View reportIssuesView;

  private View translateView;

  @UiThread
  public TranslateActivity_ViewBinding(TranslateActivity target) {
    // This uses the window's decor view as the root, so setContentView must already have run or
    // the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TranslateActivity_ViewBinding(final TranslateActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field description if the id is missing or the view has
    // the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.labelVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'labelVersion'", TextView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    view = Utils.findRequiredView(source, R.id.report_issues, "field 'buttonReportIssues' and method 'reportIssues'");
    target.buttonReportIssues = Utils.castView(view, R.id.report_issues, "field 'buttonReportIssues'", FloatingActionButton.class);
    reportIssuesView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportIssues(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.translate, "field 'buttonTranslate' and method 'translate'");
    target.buttonTranslate = Utils.castView(view, R.id.translate, "field 'buttonTranslate'", FloatingActionButton.class);
    translateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.translate(p0);
      }
    });
    target.floatingActionsMenu = Utils.findRequiredViewAsType(source, R.id.multiple_actions_left, "field 'floatingActionsMenu'", FloatingActionsMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TranslateActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.labelVersion = null;
    target.collapsingToolbarLayout = null;
    target.buttonReportIssues = null;
    target.buttonTranslate = null;
    target.floatingActionsMenu = null;

    // The listeners, which reference the activity, are removed so the views no longer hold it.
    reportIssuesView.setOnClickListener(null);
    reportIssuesView = null;
    translateView.setOnClickListener(null);
    translateView = null;
  }
}
