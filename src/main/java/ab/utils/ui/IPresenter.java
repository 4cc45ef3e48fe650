/*
 * Contract for presenters that receive a view, pause, and release it.
 */
package ab.utils.ui;

import android.support.annotation.Nullable;

public interface IPresenter<View> {
    void setView(@Nullable View view);

    void pause();

    void destroy();
}
