package ab.utils;

import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.MenuRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter_extensions.ActionModeHelper;

import java.lang.ref.WeakReference;

import timber.log.Timber;

/**
 * Simple wrapper/helper around {@link ActionMode}, currently wraps a custom instance
 * of the {@link ActionModeHelper} class
 *
 * @param <T> The item on the {@link android.support.v7.widget.RecyclerView} we care about
 */
public class ActionModeHandler<T extends IItem>
{

    /**
     * Weak references keep the activity and callback collectable; they must still be alive when
     * action mode callbacks run, as get is used without a null check.
     */
    private final WeakReference<AppCompatActivity> activityRef;

    private final WeakReference<ActionMode.Callback> callbackRef;

    private final @MenuRes int menuRes;

    private final int statusBarColor;

    private final ActionModeHelper helper;

    private final FastItemAdapter<T> adapter;

    public ActionModeHandler(final AppCompatActivity activity,
                             final FastItemAdapter<T> adapter,
                             final @MenuRes int menuRes,
                             final ActionMode.Callback callback,
                             final @ColorRes int actionModePrimaryDark)
    {

        this.activityRef = new WeakReference<>(activity);

        this.adapter = adapter;

        this.callbackRef = new WeakReference<>(callback);

        this.statusBarColor = ContextCompat.getColor(activity, actionModePrimaryDark);

        this.menuRes = menuRes;

        // The helper uses R.menu.action_mode, and menuRes is inflated on top of it in
        // onCreateActionMode.
        this.helper = new ActionModeHelper(this.adapter, R.menu.action_mode,
            new ActionMode.Callback() {

                // Stores the original color of the status bar color so we can
                // restore when we are done
                private int originalStatusBarColor;

                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {

                    // Status bar color can only be read and set from API 21.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    {
                        final Window window = ActionModeHandler.this.activityRef.get().getWindow();

                        // Store current status bar color
                        originalStatusBarColor = window.getStatusBarColor();

                        // Now set status bar color
                        window.setStatusBarColor(ActionModeHandler.this.statusBarColor);
                    }

                    mode.getMenuInflater().inflate(ActionModeHandler.this.menuRes, menu);

                    return ActionModeHandler.this.callbackRef.get().onCreateActionMode(mode, menu);
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return ActionModeHandler.this.callbackRef.get().onPrepareActionMode(mode, menu);
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

                    boolean result;

                    if (item.getItemId() == R.id.all)
                    {
                        // Handle select all
                        final int size = adapter.getAdapterItems().size();

                        // Counted once before the loop, so the toggle-off decision is not affected
                        // by selections changed within it.
                        final int selectionCount = adapter.getSelections().size();

                        // Each index is clicked through onPreClick: when all are selected every
                        // item toggles off, otherwise only unselected items are turned on. For
                        // example, with 5 items and 2 selected, the 3 others are clicked.
                        for (int i = 0; i < size; ++ i)
                        {
                            // If we have all selected then this acts as a toggle, otherwise
                            // we know what to select
                            if (selectionCount == size ||
                                (!adapter.getSelections().contains(i)))
                            {
                                onPreClick(adapter.getItem(i), i);
                            }
                        }

                        result = true;
                    }
                    else
                        result = ActionModeHandler.this.callbackRef.get().onActionItemClicked(mode , item);

                    return result;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {

                    // Restore status bar color
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    {
                        ActionModeHandler.this.activityRef.get().getWindow()
                            .setStatusBarColor(originalStatusBarColor);
                    }

                    ActionModeHandler.this.callbackRef.get().onDestroyActionMode(mode);
                }
            });
    }

    /**
     * Allows properly handling the scenario where the parent wants to manually finish
     * the action mode, for example in {@link Activity#onDestroy()}
     */
    public boolean isActive() {
        return this.helper.isActive();
    }

    /**
     * Helper to finish the current action mode, will safely handle the issue where the
     * action mode is {@code null}
     */
    public void finishActionMode() {

        // Null when no action mode is running.
        final ActionMode actionMode = this.helper.getActionMode();
        if (actionMode != null)
            actionMode.finish();
        else
            Timber.e("finish called when action mode was null");
    }

    public void checkActionMode() {

        this.helper.checkActionMode(this.activityRef.get());
    }

    /**
     * Check if action mode is active
     *
     * @param item   The item being operated on
     * @param pos    The index of the item being operated on
     * @return {@code true} if action mode active, {@code false} otherwise
     */
    public boolean onPreClick(T item, int pos) {

        // Clicks change selection only while action mode is active; otherwise the caller handles
        // the click.
        final boolean result = this.helper.isActive();

        if (result) // check if action mode is active
        {
            // When the helper returns null the selection is toggled here.
            if (this.helper.onClick(item) == null)
                this.adapter.toggleSelection(pos);
        }

        Timber.d("onPreClick: pos=%d result=%b", pos, result);

        return result;
    }

    public boolean onPreLongClick(int pos) {

        // True when the long click started or changed action mode.
        return this.helper.onLongClick(this.activityRef.get(), pos) != null;
    }
}
