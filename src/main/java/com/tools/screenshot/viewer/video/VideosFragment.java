package com.tools.screenshot.viewer.video;

import ab.utils.FragmentUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.doodle.common.utils.AdapterUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.mikepenz.fastadapter.listeners.OnLongClickListener;
import com.mikepenz.fastadapter_extensions.UndoHelper;
import com.mikepenz.materialize.util.UIUtils;
import com.tools.screenshot.R;
import com.tools.screenshot.analytics.AnalyticsFactory;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.domainmodel.Video;
import com.tools.screenshot.helpers.ui.dialogs.DetailsDialog;
import ab.utils.DrawableUtils;
import com.tools.screenshot.viewer.AdapterItemsLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * Lists the saved videos in a RecyclerView grid backed by a FastItemAdapter, filled by a loader
 * that the presenter creates. Loader 1 is started in onCreate and forced to reload on every resume
 * and on each swipe-to-refresh, and its results pass through onItemsLoaded. That method merges
 * them into the adapter and installs a newest-first comparator if no order is set. A tap plays a
 * video, and a long press opens a popup whose actions go to the presenter. Deletion goes through
 * UndoHelper, which calls commitRemove for the removed items so the presenter deletes them. The
 * presenter reports rename progress through the VideosView callbacks, which find the item by its
 * file and redraw it.
 */
public class VideosFragment extends Fragment implements LoaderManager.LoaderCallbacks<List<IItem>>,
        OnClickListener<IItem>,
        OnLongClickListener<IItem>,
        UndoHelper.UndoListener<IItem>,
        VideosView {

    /**
     * Created in onCreate and released in onDestroy. The menu, loading, rename and delete work all
     * goes through it.
     */
    private VideosFragmentPresenter presenter;
    /**
     * Set in setupRecyclerView, so it stays null if the view was never created. onDestroy checks
     * for that before unregistering.
     */
    @Nullable
    private RecyclerView.AdapterDataObserver emptyStateObserver;

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_empty_list)
    View emptyListView;
    @BindView(R.id.path)
    TextView path;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.root)
    ViewGroup viewGroupRoot;

    // Adapter-related members
    private FastItemAdapter<IItem> adapter;
    private UndoHelper<IItem> undoHelper;
    /**
     * Set in onCreate, before onCreateView and onResume call forceLoad on it.
     */
    private Loader<List<IItem>> loader;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // Without this flag onCreateOptionsMenu would not be called, and the presenter's menu
        // would not appear.
        setHasOptionsMenu(true);

        presenter = new VideosFragmentPresenter(this, AnalyticsFactory.create(getActivity()));
        AppComponent appComponent = AppComponentFactory.create(getActivity());
        presenter.injectComponent(appComponent);

        int id = 1;
        // LoaderManager hands back an existing loader with id 1 if one survived, and otherwise
        // calls onCreateLoader.
        loader = getLoaderManager().initLoader(id, null, this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        presenter.inflateMenu(getActivity(), inflater, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The presenter gets the first chance at the item, and the superclass sees it only if the
        // presenter returns false.
        return presenter.handleMenuItemClick(adapter, item) || super.onOptionsItemSelected(item);
    }

    @SuppressLint({"PrivateResource"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle state) {
        View view = inflater.inflate(R.layout.fragment_videos, container, false);
        ButterKnife.bind(this, view);

        // The adapter is built here, and until then onItemsLoaded ignores any results.
        setupRecyclerView();

        // setDistanceToTriggerSync takes pixels, so the drag must reach 320 px to refresh.
        swipeRefreshLayout.setDistanceToTriggerSync(640 / 2);
        swipeRefreshLayout.setColorSchemeColors(UIUtils.getThemeColor(getActivity(), R.attr.colorAccent));
        // The spinner shows until the first result arrives, and onItemsLoaded turns it off.
        swipeRefreshLayout.setRefreshing(true);
        // The reloaded list comes back through onLoadFinished.
        swipeRefreshLayout.setOnRefreshListener(() -> loader.forceLoad());

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle state) {
        super.onViewCreated(view, state);

        ImageView imageViewNoItems = view.findViewById(R.id.icon_no_items);
        imageViewNoItems.setImageDrawable(DrawableUtils.getColoredWithColorRes(getContext(), R.drawable.ic_video_library_white_24dp, R.color.md_light_disabled));

        presenter.loadSaveLocation();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle state) {
        super.onActivityCreated(state);
        getActivity().setTitle(R.string.videos);
    }

    @Override
    public void commitRemove(Set<Integer> positions, ArrayList<FastAdapter.RelativeInfo<IItem>> removed) {
        // If the fragment is detached when the removal is committed, nothing is deleted, although
        // the rows are already gone from the adapter.
        if (FragmentUtils.isAttached(this)) {
            for (FastAdapter.RelativeInfo<IItem> info : removed) {
                if (info.item instanceof VideoItem) {
                    presenter.deleteVideo((VideoItem) info.item);
                } else {
                    // Items of any other type are logged and skipped, so only videos are passed to
                    // deleteVideo.
                    Timber.e("illegal item type, must be an instance of VideoItem");
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        if (emptyStateObserver != null) {
            adapter.unregisterAdapterDataObserver(emptyStateObserver);
        }
        presenter.destroy();
        super.onDestroy();
    }

    /*=== VideosView implementation ===*/
    @Override
    public void setSaveLocation(@NonNull String location) {
        if (FragmentUtils.isAttached(this)) {
            path.setText(location);
        }
    }

    @Override
    public void onRenamingStarted(@NonNull Video from) {
        if (FragmentUtils.isAttached(this)) {
            VideoItem videoItem = findItem(from);
            if (videoItem != null) {
                videoItem.setLoading(true);
                // Notifying the item's position makes bindView run again and show the progress
                // bar.
                adapter.notifyAdapterItemChanged(adapter.getAdapterPosition(videoItem));
            } else {
                Timber.e("from video could not be found in item list");
            }
        }
    }

    @Override
    public void onRenameCompleted(@NonNull Video from, @NonNull Video to, boolean success) {
        if (FragmentUtils.isAttached(this)) {
            if (success) {
                VideoItem videoItem = findItem(from);
                if (videoItem != null) {
                    videoItem.setLoading(false);
                    // The file is swapped inside the existing Video, so the row keeps its place
                    // and is redrawn under the new name.
                    videoItem.setFile(to.getFile());
                    adapter.notifyAdapterItemChanged(adapter.getAdapterPosition(videoItem));
                } else {
                    Timber.e("from video could not be found in item list");
                }
            } else {
                VideoItem videoItem = findItem(from);
                if (videoItem != null) {
                    videoItem.setLoading(false);
                    adapter.notifyAdapterItemChanged(adapter.getAdapterPosition(videoItem));
                }
                // The retry action repeats the same rename with the original from and to videos.
                Snackbar.make(this.coordinatorLayout, R.string.op_failed_try_again, Snackbar.LENGTH_SHORT)
                        .setAction(getString(R.string.try_once_more), view -> presenter.renameVideo(from, to))
                        .show();
            }
        }
    }
    /*=== end ===*/

    /*=== LoaderManager.LoaderCallbacks implementation ===*/
    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up files that changed while the fragment was hidden. On
        // the first resume this follows initLoader at once.
        loader.forceLoad();
    }

    @Override
    public Loader<List<IItem>> onCreateLoader(int id, Bundle args) {
        // Only id 1 is known, and any other id returns null.
        AdapterItemsLoader<Video> videoAdapterItemsLoader = null;
        switch (id) {
            case 1:
                videoAdapterItemsLoader = presenter.createItemsLoader(this);
                break;
        }
        return videoAdapterItemsLoader;
    }

    @Override
    public void onLoadFinished(Loader<List<IItem>> loader, List<IItem> data) {
        if (FragmentUtils.isAttached(this)) {
            onItemsLoaded(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<List<IItem>> loader) {
        if (FragmentUtils.isAttached(this)) {
            // A reset is treated as an empty result, which clears the list through replaceItems.
            onItemsLoaded(new ArrayList<>());
        }
    }
    /*=== end ===*/

    /*=== OnClickListener<IItem> implementation ===*/
    @Override
    public boolean onClick(@NonNull View view, @NonNull IAdapter<IItem> adapter, @NonNull IItem item, int position) {
        // Only VideoItems are handled, so any other item is left for the adapter's default
        // handling.
        boolean handled;
        Context context = view.getContext();

        if (item instanceof VideoItem) {
            presenter.playVideo(context, ((VideoItem) item).getVideo());
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }
    /*=== end ===*/

    /*=== OnLongClickListener implementation ===*/
    @Override
    public boolean onLongClick(@NonNull View v, @NonNull IAdapter<IItem> adapter, @NonNull IItem item, int position) {
        boolean handled;
        Context context = v.getContext();

        if (item instanceof VideoItem) {
            // The popup is anchored to the pressed row, and the lambda captures the item so the
            // chosen action applies to it.
            PopupMenu popupMenu = new PopupMenu(context, v);
            popupMenu.inflate(R.menu.actions_video);

            popupMenu.setOnMenuItemClickListener(menuItem -> handleMenuItem(menuItem, (VideoItem) item));
            popupMenu.show();
            handled = true;

        } else {
            handled = false;
        }

        return handled;
    }

    /*=== end ===*/

    @Nullable
    private VideoItem findItem(Video target) {
        // Scans the items one by one and matches on File.equals, which compares paths. It returns
        // the first match, or null when the adapter is not built yet or no item has that file.
        if (adapter != null) {
            for (IItem item : adapter.getAdapterItems()) {
                if (item instanceof VideoItem) {
                    if (((VideoItem) item).getVideo().getFile().equals(target.getFile())) {
                        return (VideoItem) item;
                    }
                }
            }
        }
        return null;
    }

    private void removeItem(VideoItem item) {
        if (FragmentUtils.isAttached(this)) {
            Set<Integer> remove = new HashSet<>();
            // A single position is removed. UndoHelper shows the long snackbar with the undo
            // action and calls commitRemove only if the removal is kept.
            remove.add(adapter.getAdapterPosition(item));
            undoHelper.remove(coordinatorLayout,
                    getString(R.string.deleted),
                    getString(R.string.undo),
                    Snackbar.LENGTH_LONG,
                    remove);
        }
    }

    private void showCopiedSnackbar() {
        // The undo here clears the clipboard rather than restoring anything in the list.
        Snackbar.make(coordinatorLayout, R.string.copied, Snackbar.LENGTH_SHORT)
                .setAction(R.string.undo, (view) -> presenter.clearClipboard())
                .show();
    }

    private boolean handleMenuItem(MenuItem item, VideoItem videoItem) {
        boolean handled = true;
        int id = item.getItemId();
        if (id == R.id.share) {
            presenter.shareVideo(this, videoItem.getVideo());
        } else if (id == R.id.delete) {
            removeItem(videoItem);
        } else if (id == R.id.rename) {
            presenter.showRenameDialog(getActivity(), videoItem.getVideo());
        } else if (id == R.id.merge) {
            presenter.mergeVideo(this, videoItem.getVideo());
        } else if (id == R.id.details) {
            DetailsDialog detailsDialog = new DetailsDialog();
            detailsDialog.setVideo((videoItem.getVideo()));
            // The dialog is shown through the activity's fragment manager with no tag.
            detailsDialog.show(getActivity().getFragmentManager(), null);
        } else if (id == R.id.name) {
            // Copies the video's file name.
            presenter.copyText(getString(R.string.name), videoItem.getVideo().getFile().getName());
            showCopiedSnackbar();
        } else if (id == R.id.trim) {
            presenter.trimVideo(this, videoItem.getVideo());
        } else {
            // Any other id returns false, so the popup reports the click as not handled.
            handled = false;
        }

        return handled;
    }

    private void onItemsLoaded(List<IItem> items) {
        // Whichever way the load started, the spinner is stopped here.
        if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
        if (adapter != null) {
            replaceItems(items);
            // The comparator is set only when none exists, so a sort order chosen from the menu
            // survives later reloads. The default reverses lastModifiedOrder, so a file modified
            // later comes first, and nulls, if any, sort first.
            if(adapter.getItemAdapter().getComparator() == null) {
                Comparator<IItem> defaultComparator = Collections.reverseOrder(VideoItem.lastModifiedOrder);
                adapter.getItemAdapter().withComparator(defaultComparator);
                // The presenter is told about the default so its own view of the current order
                // matches the adapter's.
                presenter.setSortOrder(defaultComparator);
            }
            Timber.d("onLoadFinished with data=%s", items);
        }
    }

    /**
     * Replaces current item set which adapter flags to be removed with new items that matches the new ones.
     *
     * @param items List of items for the adapter to replace the current set with, must not be null.
     */
    private void replaceItems(List<IItem> items) {
        // Current {A, B} and loaded {B, C}: findStaleItems marks A as stale and takes B out of
        // items, leaving {C}. A is then removed and C is added, so the rows become {B, C} and B
        // keeps its row. items must be mutable, because findStaleItems removes entries from it.
        List<IItem> currentItems = adapter.getAdapterItems();
        if(items.isEmpty()) {
            if (!currentItems.isEmpty()) {
                // An empty result clears every row in one range removal.
                adapter.removeItemRange(0, currentItems.size());
            }
        } else {
            Set<IItem> staleItems = findStaleItems(currentItems, items);
            for (IItem item : staleItems) {
                adapter.remove(adapter.getPosition(item));
            }
            for (IItem item : items) {
                adapter.add(item);
            }
        }
    }

    /**
     * Returns the VideoItems in leftItems whose Video equals none of those in rightItems, and
     * removes each matched entry from rightItems. Because matched entries are removed, each loaded
     * item can match at most one current item. Non-video items on either side are never marked
     * stale and never matched.
     */
    private Set<IItem> findStaleItems(List<IItem> leftItems, List<IItem> rightItems) {
        Set<IItem> staleItems = new HashSet<>();
        for (IItem leftItem : leftItems) {
            if (leftItem instanceof VideoItem) {
                boolean matched = false;
                Iterator<IItem> rightItemsIterator = rightItems.iterator();
                while(rightItemsIterator.hasNext()) {
                    IItem rightItem = rightItemsIterator.next();
                    if(!(rightItem instanceof VideoItem)) continue;
                    Video leftVideo = ((VideoItem) leftItem).getVideo();
                    Video rightVideo = ((VideoItem) rightItem).getVideo();
                    matched = leftVideo.equals(rightVideo);
                    if (matched) {
                        rightItemsIterator.remove();
                        break;
                    }
                }
                if(!matched) {
                    staleItems.add(leftItem);
                }
            }
        }

        return staleItems;
    }

    private void setupRecyclerView() {
        Context context = recyclerView.getContext();
        Resources resources = context.getResources();
        boolean portrait = resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // One column in portrait and two in landscape. The decoration must use the same count as
        // the layout manager.
        int spanCount = (portrait) ? 1 : 2;
        // 16 dp is converted to pixels for the current display density.
        int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, resources.getDisplayMetrics());
        recyclerView.addItemDecoration(new VideosFragment.SpacingItemDecoration(spanCount, spacing));
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new StableItemAdapter();

        recyclerView.setAdapter(adapter.withOnClickListener(this)
                .withOnLongClickListener(this));
        // UndoHelper calls back commitRemove on this fragment for the removals it keeps.
        undoHelper = new UndoHelper<>(adapter, this);
        // The returned observer toggles the empty view as the item count changes, and it is kept
        // so onDestroy can unregister it.
        emptyStateObserver = AdapterUtils.setupEmptyListView(adapter, emptyListView);
    }

    /**
     * Every item gets top and left spacing. Right spacing goes only to the last column, so each
     * gap between columns is one spacing wide. With two columns, position 1 gives 1 % 2 == 1 and
     * gets a right inset, while position 0 does not. A single column gets both sides.
     */
    private static class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int spanCount;
        private final int spacing;

        SpacingItemDecoration(int spanCount, int spacing) {
            this.spanCount = spanCount;
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = this.spacing;
            outRect.left = spacing;
            outRect.bottom = 0;
            outRect.right = 0;

            if (spanCount == 1) {
                outRect.right = this.spacing;
            } else {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                // During a removal this position can be NO_POSITION (-1). Then -1 % 2 is -1, so
                // the item gets no right inset.
                int position = lp.getViewAdapterPosition();
                if(position % spanCount == spanCount - 1) {
                    outRect.right = this.spacing;
                }
            }
        }
    }
}
