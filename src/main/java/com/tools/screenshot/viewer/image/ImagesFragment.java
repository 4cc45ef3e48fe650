/*
 * Shows the images of the configured save folder as a grid of 3 or 5 columns, with
 * pull-to-refresh, sort and pick-image menu entries, and an empty-state view. onCreate injects the
 * fragment and makes its presenter. onCreateView binds the views and builds the adapter.
 * onActivityCreated wires the premium flag, creates the loader and then checks the storage
 * permission. Loading runs loadImages → loader.forceLoad → onLoadFinished → showImages, which
 * fills the adapter. Share, delete, merge and view requests come in here and mostly pass to the
 * presenter, which answers through the ImagesFragmentView methods.
 */
package com.tools.screenshot.viewer.image;

import ab.utils.FragmentUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Size;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import app.doodle.common.uri.UriProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.materialize.util.UIUtils;
import com.tools.screenshot.R;
import com.tools.screenshot.adapters.ImageItem;
import com.tools.screenshot.adapters.ImagesAdapter;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.analytics.AnalyticsFactory;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.monetization.BillingConfig;
import com.tools.screenshot.monetization.BillingViewModel;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;
import app.doodle.common.utils.ContextUtils;
import ab.utils.DrawableUtils;
import com.tools.screenshot.utils.ImageUtils;
import com.tools.screenshot.utils.SizeUtils;
import com.tools.screenshot.viewer.views.EmptyListView;
import com.tools.screenshot.viewer.views.EmptyViewDetailsProvider;
import com.tools.screenshot.views.ImagesFragmentView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import timber.log.Timber;

@RuntimePermissions
public class ImagesFragment extends Fragment implements
    LoaderManager.LoaderCallbacks<List<IItem>>,
    ImagesAdapter.Listener,
    EmptyViewDetailsProvider,
    ImagesFragmentView {
    /**
     * Id of the one loader this fragment keeps in its LoaderManager. It has the same value as
     * REQUEST_CODE_EDIT, but loader ids and activity request codes are separate spaces.
     */
    private static final int LOADER_ID = 100;

    /**
     * Request code for opening an image in the slider. It differs from the presenter's codes 1 and
     * 2, so onActivityResult can tell the results apart.
     */
    private static final int REQUEST_CODE_EDIT = 100;

    @Inject
    ScreenshotSettings settings;

    @Inject
    IntentFactory intentFactory;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @BindView(R.id.view_empty_list)
    EmptyListView emptyListView;

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.root)
    ViewGroup viewGroupRoot;

    @Inject
    UriProvider uriProvider;

    private Analytics analytics;

    /**
     * Set in onActivityCreated; loadImages forces it to load.
     */
    private Loader<List<IItem>> loader;
    /**
     * Built in onCreateView, so it is null until the view exists; several methods check for that.
     */
    private ImagesAdapter adapter;
    /**
     * Made and injected in onCreate, so the menu, the loader and the actions can use it from then
     * on.
     */
    private ImagesFragmentPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.analytics = AnalyticsFactory.create(getActivity());

        setHasOptionsMenu(true);

        AppComponent appComponent;

        appComponent = AppComponentFactory.create(getActivity());
        appComponent.inject(this);

        this.presenter = new ImagesFragmentPresenter(this, this.analytics);
        // The presenter gets its own injection here, before init and before any action can reach
        // its injected helpers.
        appComponent.inject(this.presenter);
        this.presenter.init(getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.images, menu);

        // The pick entry is shown only when the presenter holds a pick intent.
        setupPickImageItem(menu.findItem(R.id.pick_image));

        presenter.sortMenu.inflate(getActivity(), inflater, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public Loader<List<IItem>> onCreateLoader(int id, Bundle args) {
        // The save folder is read once here, and the presenter's loader keeps that folder for
        // every later load.
        return this.presenter.createLoader(this, settings.saveLocation());
    }

    @Override
    public void onLoadFinished(Loader<List<IItem>> loader, List<IItem> data) {
        showImages(data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // The list is cleared only while attached, since showImages touches the views and the
        // adapter.
        if (FragmentUtils.isAttached(this)) {
            showImages(new ArrayList<>());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        // The do/while(false) lets each handled case break straight to the return; otherwise
        // handled takes the superclass's answer.
        do {
            if (item.getItemId() == R.id.pick_image) {
                presenter.pickImage(this);

                this.analytics.logEvent("pickDirectory", "image");

                handled = true;

                break;
            }

            // Sort entries apply only once the adapter exists. When no comparator comes back, the
            // item falls through to the superclass.
            if (this.adapter != null) {
                Comparator<IItem> comparator = this.presenter.sortMenu.handleMenuItemClick(item);

                if (comparator != null) {
                    this.adapter.getItemAdapter().withComparator(comparator);

                    handled = true;

                    break;
                }
            }

            handled = super.onOptionsItemSelected(item);
        }
        while (false);

        return handled;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.images_fragment, container, false);

        ButterKnife.bind(this, view);

        emptyListView.setProvider(this);

        setupRecyclerView();

        setupSwipeRefresh();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getActivity().setTitle(R.string.images);

        // onCreateView has already run, so adapter is set when the observer fires. A null config
        // counts as not premium.
        ViewModelProviders.of(getActivity(), viewModelFactory)
            .get(BillingViewModel.class)
            .getBillingConfig()
            .observe(this, new Observer<BillingConfig>() {
                @Override
                public void onChanged(@Nullable BillingConfig billingConfig) {
                    boolean isPremiumUser = billingConfig != null && billingConfig.isPremiumUser();

                    adapter.setPremiumStatus(isPremiumUser);
                }
            });

        // Only creates the loader or reconnects to it; the forced load happens in loadImages.
        loader = getLoaderManager().initLoader(LOADER_ID, null, this);

        // The first load goes through this permission check.
        ImagesFragmentPermissions.ensureStoragePermission(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        do {
            // The presenter handles its own request codes first; only codes it leaves unhandled
            // reach the switch.
            boolean handled = presenter.handleActivityResult(requestCode, resultCode, data);

            if (handled) {
                break;
            }

            switch (requestCode) {
                case REQUEST_CODE_EDIT:
                    if (resultCode == Activity.RESULT_OK) {
                        // After a successful edit the list reloads through the same permission
                        // path as the first load, so the edited image shows.
                        ImagesFragmentPermissions.ensureStoragePermission(this);
                    }
                    break;
            }
        }
        while (false);
    }

    @Override
    public void showLoading() {
        // Calls can come from the presenter's background task after the fragment has gone, so a
        // detached call does nothing.
        if (!FragmentUtils.isAttached(this)) {
            return;
        }

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (!FragmentUtils.isAttached(this)) {
            return;
        }

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void remove(@NonNull @Size(min = 1) Collection<File> images) {
        if (!FragmentUtils.isAttached(this)) {
            return;
        }

        for (File image : images) {
            adapter.remove(image);
        }

        // The empty view is refreshed after removal, so deleting the last image switches to the
        // empty state.
        emptyListView.update();
    }

    @Override
    public void share(@NonNull @Size(min = 1) Collection<File> images, boolean premiumUser) {
        // Files without a shareable uri are dropped, so fewer uris than files may be shared,
        // possibly none.
        ImageUtils.shareImages(getActivity(), toShareUris(images), premiumUser);
    }

    @Override
    public void delete(@NonNull @Size(min = 1) Collection<File> images) {
        presenter.delete(images);
    }

    @Override
    public void view(@NonNull File image) {
        presenter.viewImage(image, this, REQUEST_CODE_EDIT);
    }

    @Override
    public void onPause() {
        // Any open selection mode is ended on each pause.
        presenter.finishSelection(adapter);

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the sort menu held by the presenter.
        presenter.destroy();

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        ImagesFragmentPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void openImage(@NonNull File image) {
        if (FragmentUtils.isAttached(this)) {
            view(image);
        }
    }

    @Override
    public int typeIcon() {
        return R.drawable.ic_image_white_24dp;
    }

    @Nullable
    @Override
    public CharSequence path() {
        return settings.saveLocation().getAbsolutePath();
    }

    @Override
    public CharSequence message() {
        // getString needs an attached fragment, so null is returned otherwise.
        return FragmentUtils.isAttached(this) ? getString(R.string.no_images_found) : null;
    }

    @Override
    public boolean showEmptyListView() {
        // Before onCreateView builds the adapter, the list counts as empty.
        return adapter == null || adapter.getItemCount() == 0;
    }

    @Override
    public void merge(@NonNull @Size(min = 1) Collection<File> images) {
        presenter.merge(this, images);
    }

    @Override
    public void addNewItem(IItem item) {
        if (FragmentUtils.isAttached(this) && adapter != null) {
            // New items, such as a merged image, go in at position 0.
            adapter.add(0, item);
        }
    }

    @Override
    public void editWithDigimage(@NonNull File image) {
        startActivity(this.intentFactory.editWithDigimage(image));
        this.analytics.logEvent("edit_with_digimage");
    }

    /**
     * Marked as needing write storage permission. It turns the spinner on before forcing the load,
     * and showImages turns it off when the data arrives.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void loadImages() {
        swipeRefreshLayout.setRefreshing(true);

        loader.forceLoad();
    }

    /**
     * Replaces the whole list. The first load finds no comparator, so it sets the reversed time
     * order and ticks it in the sort menu. Later loads keep whatever order the user chose, because
     * the comparator stays on the item adapter.
     */
    private void showImages(List<IItem> data) {
        swipeRefreshLayout.setRefreshing(false);

        adapter.setNewList(data);

        if (adapter.getItemAdapter().getComparator() == null) {
            adapter.getItemAdapter().withComparator(ImageItem.SORT_BY_TIME_ASC_REVERSE);
            presenter.sortMenu.setChecked(ImageItem.SORT_BY_TIME_ASC_REVERSE);
        }

        emptyListView.update();
    }

    private void setupPickImageItem(MenuItem item) {
        item.setIcon(DrawableUtils.getColoredDrawable(getActivity(),
            R.drawable.ic_photo_black_24dp,
            Color.WHITE));

        // Same visibility rule as canPickImage: hidden when there is no pick intent.
        item.setVisible(presenter.canPickImage());
    }

    /**
     * Builds shareable uris in the order of the given files. Any file without a uri is logged as
     * an error and skipped.
     */
    private ArrayList<Uri> toShareUris(Collection<File> images) {
        ArrayList<Uri> uris = new ArrayList<>();

        for (File image : images) {
            Uri uri = uriProvider.getShareable(image);

            if (uri != null) {
                uris.add(uri);
            } else {
                Timber.e(new RuntimeException("Could not find uri for image=" + image));
            }
        }

        return uris;
    }

    private void setupRecyclerView() {
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.addItemDecoration(new GridSpacingDecoration());

        boolean isPortrait = ContextUtils.isOrientationPortrait(getActivity());

        // Span counts 3 and 5 must match the span counts in GridSpacingDecoration.
        int spanCount = isPortrait ? 3 : 5;

        // Vertical and not reversed, so cells fill left to right, row by row; the column
        // arithmetic in GridSpacingDecoration relies on this.
        GridLayoutManager glm = new GridLayoutManager(getActivity(),
            spanCount,
            GridLayoutManager.VERTICAL,
            false);

        this.recyclerView.setLayoutManager(glm);

        // A new adapter comes with each new view, and this fragment is passed as its listener.
        this.adapter = new ImagesAdapter((AppCompatActivity) getActivity(), analytics, this);

        this.recyclerView.setAdapter(adapter);
    }

    @SuppressLint("PrivateResource")
    private void setupSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeColors(UIUtils.getThemeColor(getActivity(), R.attr.colorPrimary),
            UIUtils.getThemeColor(getActivity(), R.attr.colorAccent));
        swipeRefreshLayout.setDistanceToTriggerSync(320);

        // Pulling to refresh runs the permission check again, the same path as the first load.
        swipeRefreshLayout.setOnRefreshListener(() -> ImagesFragmentPermissions.ensureStoragePermission(ImagesFragment.this));
    }

    // Adds a 1dp gap around grid cells
    private static class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

            // The column is taken as this position modulo the span count.
            int position = params.getViewAdapterPosition();

            Context context = view.getContext();

            boolean isPortrait = ContextUtils.isOrientationPortrait(context);

            // The cast drops any fraction of the pixel size.
            int padding = (int) SizeUtils.convertDpToPixel(1.0f, context);

            // Each cell gets a top and a left gap and no bottom gap, so rows are separated by the
            // top gap of the row below.
            outRect.top = padding;
            outRect.left = padding;

            outRect.bottom = 0;

            // The last cell of every row gets a right gap: columns 3 in portrait, 5 in landscape.
            int spanCount = isPortrait ? 3 : 5;
            // Portrait, spanCount 3: positions 2, 5 and 8 give 2 and get the right gap, while
            // position 4 gives 1 and gets 0. With a left gap on every cell, neighbours share one
            // gap and both outer edges get one.
            if (position % spanCount == spanCount - 1) {
                outRect.right = padding;
            } else {
                outRect.right = 0;
            }
        }
    }
}
