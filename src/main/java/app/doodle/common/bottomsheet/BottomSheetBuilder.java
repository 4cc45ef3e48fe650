/*
 * Fluent builder for a BottomSheetDialog. The setters record theme, content and cancel flag, and
 * build() creates a dialog from them. resetDefaults() dismisses the last built dialog if it is
 * showing and restores the starting settings, so the builder can be reused.
 */
package app.doodle.common.bottomsheet;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

public class BottomSheetBuilder {
  /**
   * Last dialog made by build(), kept so resetDefaults() can dismiss and drop it.
   */
  private BottomSheetDialog dialog;

  /**
   * Zero means unset for both resource ids, matching the checks in build().
   */
  @LayoutRes private int layoutRes = 0;
  @StyleRes private int themeRes = 0;
  private View view;
  private boolean cancellable = true;

  public BottomSheetBuilder() {
  }

  public BottomSheetBuilder withTheme(@StyleRes int themeRes) {
    this.themeRes = themeRes;
    return this;
  }

  public BottomSheetBuilder withView(@LayoutRes int layoutRes) {
    this.layoutRes = layoutRes;
    return this;
  }

  public BottomSheetBuilder withView(View view) {
    this.view = view;
    return this;
  }

  public BottomSheetBuilder withCancellable(boolean cancellable) {
    this.cancellable = cancellable;
    return this;
  }

  public BottomSheetDialog build(Context context) {
    if (themeRes != 0) {
      dialog = new BottomSheetDialog(context, themeRes);
    } else {
      dialog = new BottomSheetDialog(context);
    }
    // A View set by withView wins over a layout id; with neither, no content is set here.
    if (view != null) {
      dialog.setContentView(view);
    } else if (layoutRes != 0) {
      dialog.setContentView(layoutRes);
    }
    dialog.setCancelable(cancellable);
    return dialog;
  }

  public BottomSheetBuilder resetDefaults() {
    if (dialog != null) {
      if (dialog.isShowing()) {
        dialog.dismiss();
      }
      dialog = null;
    }
    layoutRes = 0;
    view = null;
    themeRes = 0;
    cancellable = true;
    return this;
  }
}
