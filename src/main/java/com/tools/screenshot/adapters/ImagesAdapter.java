/*
 * Grid adapter for image files that switches between plain taps and a multi-select contextual
 * action mode. Outside action mode, a tap reaches the click listener, which asks the Listener to
 * view the file. A long press starts action mode through ActionModeHelper, and from then on taps
 * toggle selection. The inner callback turns menu choices into Listener calls on the selected
 * files and logs them to Analytics. The activity is only weakly held, so getActivity can return
 * null once it has been collected.
 */
package com.tools.screenshot.adapters;

import ab.utils.CollectionUtils;
import ab.utils.DrawableUtils;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Size;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.mikepenz.fastadapter.listeners.OnLongClickListener;
import com.mikepenz.fastadapter_extensions.ActionModeHelper;
import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ImagesAdapter extends FastItemAdapter<IItem> implements
        OnClickListener<IItem>,
        OnLongClickListener<IItem> {

    /**
     * Kept as a field so updateDigimageVisibility can reach the menu item this callback captures
     * in onCreateActionMode.
     */
    private final ImagesActionMode actionModeCallback = new ImagesActionMode();
    private final ActionModeHelper actionModeHelper = new ActionModeHelper(this, R.menu.action_mode_images, actionModeCallback);

    private final WeakReference<AppCompatActivity> activityRef;
    private final Analytics analytics;
    private final Listener listener;

    /**
     * Passed along with share requests; it only changes through setPremiumStatus.
     */
    private boolean premiumStatus;

    public ImagesAdapter(AppCompatActivity activity, Analytics analytics, Listener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.analytics = analytics;
        this.listener = listener;

        // Allows multiple selection and starts selecting on a long press. The adapter registers
        // itself as the pre-click and pre-long-click listener, so action-mode handling runs before
        // the plain click listener below.
        this.withSelectable(true);
        this.withMultiSelect(true);
        this.withSelectOnLongClick(true);
        this.withOnPreClickListener(this);
        this.withOnPreLongClickListener(this);

        // Reached only when onClick did not consume the tap, which means outside action mode. It
        // opens the file and ignores other item types.
        this.withOnClickListener((view, adapter, item, position) -> {
            if (item instanceof ImageItem) {
                listener.view(((ImageItem) item).file);

                return true;
            }
            return false;
        });

    }

    /**
     * Does a linear search for the first ImageItem whose file equals the given one. At most one
     * row is removed, and nothing happens if no row matches.
     */
    public void remove(@NonNull File image) {
        List<IItem> adapterItems = getAdapterItems();

        final int itemsCount = adapterItems.size();
        for (int i = 0; i < itemsCount; i++) {
            IItem item = adapterItems.get(i);
            if (item instanceof ImageItem) {
                if (((ImageItem) item).file.equals(image)) {
                    // Stopping right after the removal matters: the list has shrunk, so continuing
                    // with the stored count would index past its end.
                    remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Does nothing when no action mode is active.
     */
    public void finishActionMode() {
        ActionMode actionMode = actionModeHelper.getActionMode();
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    public boolean onClick(@NonNull View v, @NonNull IAdapter<IItem> adapter, @NonNull IItem item, int position) {
        // Recorded before the helper runs, because the helper may end action mode during this tap
        // and the branch below needs to know it was active.
        boolean wasInActionMode = actionModeHelper.getActionMode() != null;

        Boolean res = actionModeHelper.onClick(activityRef.get(), item);
        // Applies when the helper did not consume the tap. If action mode is still on, this row's
        // selection is toggled and the tap is consumed. If the tap just ended action mode, the tap
        // is consumed only when nothing remains selected, so it does not also open the image.
        if (res == null || !res) {
            if (actionModeHelper.getActionMode() != null) {
                toggleSelection(position);
                res = true;
            } else if (wasInActionMode) {
                res = getSelections().isEmpty(); // we also consume click for last item
            }
        }

        // A null result counts as not handled, which lets the tap through to the click listener
        // that opens the image.
        boolean handled = res != null && res;
        if (handled) {
            updateDigimageVisibility();
        }

        return handled;
    }

    public void setPremiumStatus(boolean premiumStatus) {
        this.premiumStatus = premiumStatus;
    }

    @Override
    public boolean onLongClick(@NonNull View v, @NonNull IAdapter<IItem> adapter, @NonNull IItem item, int position) {
        // A non-null action mode from the helper means it took the long press.
        boolean handled = actionModeHelper.onLongClick(activityRef.get(), position) != null;

        if (handled) {
            updateDigimageVisibility();
        }

        return handled;
    }

    private void updateDigimageVisibility() {
        // The item is shown only when exactly one item is selected, since that action uses only
        // files.get(0); with 2 selected it is hidden. This relies on onCreateActionMode having run
        // to set digimageItem.
        actionModeCallback.digimageItem.setVisible(getSelectedItems().size() == 1);
    }

    private class ImagesActionMode extends ActionModeCallback {

        private MenuItem digimageItem;

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Captured here for updateDigimageVisibility; both icons are tinted opaque white to
            // show on the action bar.
            digimageItem = menu.findItem(R.id.digimage);

            Drawable photoIcon = DrawableUtils.getColoredWithActualColor(getActivity(), R.drawable.ic_photo_black_24dp, 0xFFFFFFFF);
            digimageItem.setIcon(photoIcon);

            Drawable mergeIcon = DrawableUtils.getColoredWithActualColor(getActivity(), R.drawable.ic_merge_black_24dp, 0xFFFFFFFF);
            menu.findItem(R.id.merge).setIcon(mergeIcon);

            analytics.logEvent("enter_choice_mode", "image");

            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Share keeps action mode open, while delete and merge end it after their Listener
            // call. All three skip the call when nothing is selected, which matches the Listener's
            // @Size(min = 1).
            boolean handled = false;
            switch (item.getItemId()) {
                case R.id.action_share: {
                    List<File> files = selectedFiles();
                    if (!files.isEmpty()) {
                        listener.share(files, premiumStatus);
                    }
                    analytics.logEvent("share_images");
                    handled = true;
                    break;
                }
                case R.id.action_delete_confirm: {
                    List<File> files = selectedFiles();
                    if (!files.isEmpty()) {
                        listener.delete(files);
                        finishActionMode();
                    }
                    analytics.logDeleteEvent("image");
                    handled = true;
                    break;
                }
                case R.id.merge: {
                    List<File> files = selectedFiles();
                    if (!files.isEmpty()) {
                        listener.merge(files);
                        finishActionMode();
                    }
                    handled = true;
                    break;
                }
                case R.id.digimage: {
                    List<File> files = selectedFiles();
                    if (!CollectionUtils.isEmpty(files)) {
                        listener.editWithDigimage(files.get(0));
                    }
                    handled = true;
                    break;
                }
                // These ids are consumed without any action here.
                case R.id.action_delete:
                case R.id.edit: {
                    handled = true;
                    break;
                }
                case R.id.action_all: {
                    // Select-all works as a toggle. When every row is already selected, it clears
                    // the selection and ends action mode. Otherwise it selects everything and
                    // shows the count: with 3 of 5 selected, all 5 become selected and the title
                    // reads 5.
                    if (getSelections().size() == getItemCount()) {// unselect
                        deselect();
                        finishActionMode();

                        analytics.logSelectEvent("image", "none");
                    } else {
                        select();
                        updateDigimageVisibility();
                        mode.setTitle(String.valueOf(selectedFiles().size()));

                        analytics.logSelectEvent("image", "all");
                    }
                    handled = true;
                    break;
                }
            }
            return handled;
        }

        @Override
        protected AppCompatActivity getActivity() {
            return activityRef.get();
        }

        /**
         * Collects the files behind the selected rows and skips any item that is not an ImageItem.
         */
        private List<File> selectedFiles() {
            List<File> files = new ArrayList<>();

            for (IItem item : getSelectedItems()) {
                if (item instanceof ImageItem) {
                    files.add(((ImageItem) item).file);
                }
            }

            return files;
        }
    }

    /**
     * Callbacks the adapter makes for user actions; the adapter never passes an empty collection
     * to them.
     */
    public interface Listener {

        void view(@NonNull File image);

        void share(@NonNull @Size(min = 1) Collection<File> images, boolean premiumStatus);

        void delete(@NonNull @Size(min = 1) Collection<File> images);

        void merge(@NonNull @Size(min = 1) Collection<File> images);

        void editWithDigimage(@NonNull File image);

    }

}
