/*
 * Holds the presenter's view through a weak reference, so the presenter never keeps the view
 * alive. destroy clears it, and getView returns null once it is cleared or collected.
 */
package ab.utils.ui;

import android.support.annotation.Nullable;

import java.lang.ref.WeakReference;

public class BasePresenter<View> implements IPresenter<View> {

    @Nullable
    protected WeakReference<View> weakView;

    @Override
    public void setView(@Nullable View view) {
        if (view == null) {
            weakView = null;
        } else {
            weakView = new WeakReference<>(view);
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        setView(null);
    }

    @Nullable
    protected View getView() {
        return weakView != null ? weakView.get() : null;
    }
}
