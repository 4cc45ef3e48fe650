/*
 * Full-screen pager that shows a set of image files and offers crop, draw, text, rename, share,
 * delete, print, merge and other actions on the visible page. onCreate picks the starting image
 * from saved state, the intent extra or the intent's data URI, and the view model then loads the
 * file list, which arrives in onChanged and fills the adapter. Actions go to the view model or to
 * ImageSliderActivityPresenter, which reports back through the ImageSliderActivityView methods.
 * Results from launched screens are offered to the view model first, then to the presenter. Ads
 * load unless billing reports a premium user.
 */
package com.tools.screenshot.viewer.image;

import ab.utils.ActivityUtils;
import ab.utils.DrawableUtils;

import android.Manifest;
import android.annotation.TargetApi;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.analytics.AnalyticsFactory;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.editing.image.EditActivityIntentFactory;
import com.tools.screenshot.helpers.ui.dialogs.DetailsDialog;
import com.tools.screenshot.monetization.BillingViewModel;
import com.tools.screenshot.navigation.ExtrasGetter;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.ui.common.BackNavigableActivity;
import com.tools.screenshot.utils.AdUtils;
import com.tools.screenshot.utils.ToastUtils;
import com.tools.screenshot.utils.ViewPagerUtils;
import com.tools.screenshot.views.ImageSliderActivityView;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import timber.log.Timber;

@RuntimePermissions
public class ImageSliderActivity extends BackNavigableActivity implements Observer<List<File>>, ImageSliderActivityView {

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // show or hide emptyListView and reset adapter accordingly
            if (adapter.getCount() > 0) {
                emptyListView.setVisibility(View.GONE);
                // Because of this null check, setAdapter runs only after an empty state, so an
                // ordinary change in a non-empty list does not reset the pager's page.
                if (viewPager.getAdapter() == null) {
                    viewPager.setAdapter(adapter);
                }
            } else {
                emptyListView.setVisibility(View.VISIBLE);
                viewPager.setAdapter(null);
            }
        }
    };
    @Inject
    ExtrasGetter extrasGetter;
    @BindView(R.id.ad_view)
    AdView adView;
    @Inject
    IntentFactory intentFactory;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @Inject
    EditActivityIntentFactory editActivityIntentFactory;
    /**
     * Created in onCreate with this activity as its view, and it keeps the activity only through a
     * weak reference.
     */
    private ImageSliderActivityPresenter presenter;
    private Analytics analytics;
    @BindView(R.id.view_empty_list)
    View emptyListView;
    private ImageSliderAdapter adapter;
    private ImageSliderViewModel viewModel;
    @BindView(R.id.view_loading)
    View loading;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.root)
    ViewGroup viewGroupRoot;
    /**
     * The image the screen starts on. onCreate sets it from saved state or the intent, and
     * onChanged replaces it with the view model's opened file.
     */
    private File currentFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = AnalyticsFactory.create(this);
        setContentView(R.layout.activity_image_slider);
        presenter = new ImageSliderActivityPresenter(this, analytics);
        AppComponent appComponent = AppComponentFactory.create(this);
        // Injection has to happen before the ViewModelProviders call, which reads the injected
        // viewModelFactory.
        appComponent.inject(this);
        presenter.init(appComponent);
        ViewModelProvider provider = ViewModelProviders.of(this,
                viewModelFactory);
        // load ads only for users who are not premium
        provider.get(BillingViewModel.class)
                .getBillingConfig()
                .observe(this, config -> {
                    // A null config is treated like a non-premium user, so the ad is still
                    // requested.
                    if (config == null || !config.isPremiumUser()) {
                        // The ad view is shown only after an ad has loaded, and it is hidden again
                        // once the user clicks it.
                        adView.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                adView.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAdClicked() {
                                adView.setVisibility(View.GONE);
                            }
                        });
                        AdUtils.loadAd(adView);
                    } else {
                        Timber.d("premium user");
                    }
                });
        this.viewModel = provider.get(ImageSliderViewModel.class);
        // Saved and deleted paths from the view model are applied to the adapter; null or empty
        // paths are ignored.
        this.viewModel.getSavedPath()
                .observe(this, path -> {
                    if (!TextUtils.isEmpty(path)) {
                        addNewImage(new File(path));
                    }
                });

        this.viewModel.getDeletedPath()
                .observe(this, path -> {
                    if (!TextUtils.isEmpty(path)) {
                        remove(new File(path));
                    }
                });
        // Binding comes after the observers are registered. This works because LiveData delivers
        // values only once the activity is started, which is after onCreate has returned and the
        // views are bound.
        ButterKnife.bind(this);
        adapter = new ImageSliderAdapter();
        adapter.registerDataSetObserver(adapterObserver);
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(true, ViewPagerUtils.getZoomOutPageTransformer());
        setTitle("");
        // coloring views
        ((ImageView) findViewById(R.id.icon_no_items)).setImageDrawable(DrawableUtils.getColoredWithColorRes(this,
                R.drawable.ic_photo_black_24dp,
                R.color.md_light_secondary));
        ((TextView) findViewById(R.id.message)).setText(R.string.no_images_found);
        String path = null;
        // With a file path, the parent folder is shown as the header text and storage permission
        // is checked through ImageSliderPermissions. With only a data URI, the image goes to
        // saveImageWithPermission and no folder is shown. With neither, the screen shows a toast
        // and closes.
        currentFile = resolveImageFile(savedInstanceState);
        if (currentFile == null) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                ImageSliderPermissions.saveImageWithPermission(this, uri);
            } else {
                Timber.e("activity called with no image path");
                showNoImagesAndFinish();
            }
        } else {
            path = currentFile.getParent();
            ImageSliderPermissions.ensureStoragePermission(this);
        }
        if (!TextUtils.isEmpty(path)) {
            ((TextView) findViewById(R.id.path)).setText(path);
        }
    }

    @Override
    protected void onPause() {
        adView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adView.resume();
    }

    @Override
    protected void onDestroy() {
        // Unregistering removes the adapter's reference to this activity's anonymous observer.
        adapter.unregisterDataSetObserver(adapterObserver);
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_image_slider, menu);

        final int actionIconColor = Color.BLACK;
        Drawable deleteIcon = DrawableUtils.getColoredDrawable(this, R.drawable.ic_delete_white_24dp, actionIconColor);
        menu.findItem(R.id.action_delete)
                .setIcon(deleteIcon);

        Drawable openWith = DrawableUtils.getColoredDrawable(this, R.drawable.ic_open_black_24dp, Color.WHITE);
        menu.findItem(R.id.open_with)
                .setIcon(openWith);


        final Drawable drawText = DrawableUtils.getColoredWithActualColor(this, R.drawable.ic_text_white_24dp, Color.BLACK);
        menu.findItem(R.id.stickers)
                .setIcon(drawText);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void remove(@NonNull File image) {
        // Ignored once the activity is no longer active. RESULT_OK lets a caller that started this
        // screen for a result see that the images changed.
        if (ActivityUtils.isActive(this)) {
            adapter.removeFile(image);
            setResult(RESULT_OK);
        }
    }

    @Override
    public void addNewImage(@NonNull File image) {
        // Unlike remove, this runs without the isActive check, and the pager jumps to the first
        // page after the file is added.
        adapter.addFile(image);
        viewPager.setCurrentItem(0);
        setResult(RESULT_OK);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        int id = item.getItemId();
        // Every action needs a page on screen. With no current file, all items, including the ones
        // handled below, fall through to the superclass.
        final File currentFile = getCurrentImage();
        if (currentFile == null) {
            handled = super.onOptionsItemSelected(item);
        } else if (id == R.id.crop) {
            viewModel.cropImage(this, currentFile);
            handled = true;
        } else if (id == R.id.draw) {
            // The draw and text editors are started with request codes 1004 and 1005. The
            // presenter claims only codes 1 and 2, so these results go to the view model or to the
            // superclass.
            editActivityIntentFactory.draw(this, 1004, currentFile.getAbsolutePath());
            handled = true;
        } else if (id == R.id.stickers) {
            editActivityIntentFactory.addText(this, 1005, currentFile.getAbsolutePath());
            handled = true;
        } else if (id == R.id.action_rename) {
            presenter.rename(this, currentFile);
            handled = true;
        } else if (id == R.id.action_set_as) {
            presenter.setAsImage(currentFile);
            handled = true;
        } else if (id == R.id.action_share) {
            presenter.share(currentFile);
            handled = true;
        } else if (id == R.id.action_delete) {
            presenter.delete(currentFile);
            handled = true;
        } else if (id == R.id.action_print) {
            presenter.print(this, currentFile);
            handled = true;
        } else if (id == R.id.open_with) {
            presenter.openImageWith(currentFile);
            handled = true;
        } else if (id == R.id.action_info) {
            DetailsDialog detailsDialog = new DetailsDialog();
            detailsDialog.setImage(currentFile);
            // Showing a dialog fragment after state has been saved throws IllegalStateException.
            // That case is logged at debug level and other failures at error level, and the item
            // counts as handled either way.
            try {
                detailsDialog.show(getFragmentManager(), null);
            } catch (IllegalStateException e) {
                Timber.d(e);
            } catch (Exception e) {
                Timber.e(e);
            }
            handled = true;
        } else if (id == R.id.merge) {
            // Merge starts its screen with request code 2, and the presenter reads that result as
            // added and deleted paths.
            presenter.mergeImage(this, getCurrentImage());
            handled = true;
        } else if (id == R.id.digimage) {
            startActivity(intentFactory.editWithDigimage(currentFile));
            analytics.logEvent("edit_with_digimage");
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ImageSliderPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title is blanked whatever is passed, including the call from onCreate; the folder
        // path is shown in its own text view instead.
        super.setTitle("");
    }

    @Override
    public void showFetchingUriProgressDialog() {
        // These callbacks come from the presenter, some after an asynchronous command ends, so
        // each one is skipped once the activity is no longer active.
        if (ActivityUtils.isActive(this)) {
            loading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideFetchingUriProgressDialog() {
        if (ActivityUtils.isActive(this)) {
            loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUriNotFoundMessage() {
        if (ActivityUtils.isActive(this)) {
            ToastUtils.showLongToast(this, R.string.failed_to_load_image);
        }
    }

    @Override
    public void share(Intent shareImageIntent) {
        if (ActivityUtils.isActive(this)) {
            startActivity(shareImageIntent);
        }
    }

    @Override
    public void setAs(Intent setAsIntent) {
        if (ActivityUtils.isActive(this)) {
            startActivity(setAsIntent);
        }
    }

    @Override
    public void openWith(Intent openWithIntent) {
        if (ActivityUtils.isActive(this)) {
            startActivity(openWithIntent);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        final File currentImage = getCurrentImage();
        if (currentImage != null) {
            // Stored under the same key that resolveImageFile reads first, so a recreated activity
            // reopens the page that was visible rather than the image it was first given.
            outState.putString("image.path", currentImage.getAbsolutePath());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The view model gets the first chance at the result and the presenter the second; the
        // superclass sees it only when neither claims the request code.
        if (!viewModel.handleActivityResult(requestCode, resultCode, data) && !presenter.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onChanged(@Nullable List<File> files) {
        // The loading view is hidden for every load result, including a null list.
        loading.setVisibility(View.GONE);
        adapter.setFiles(files);
        // initial scroll position for currently loaded file, if any
        File opened = viewModel.getOpened();
        if (opened != null) {
            currentFile = opened;
            showImage(currentFile);
        }
    }

    @Override
    public void onFileRenameResult(@NonNull File fromImage, @NonNull File toImage, @Nullable Boolean result) {
        if (ActivityUtils.isActive(this)) {
            // A null result from the background move counts as a failure.
            replaceImage(fromImage, toImage, result != null && result);
        }
    }

    private void showImage(@NonNull File file) {
        // indexOfFile gives -1 when the file is not in the list, and the pager then stays where it
        // is.
        final int pos = adapter.indexOfFile(file);
        if (pos != -1) {
            viewPager.setCurrentItem(pos);
        }
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void loadImageFromUri(Uri imageUri) {
        // Observing with this activity sends the loaded list to onChanged.
        viewModel.loadImagesFromUri(imageUri)
                .observe(this, this);
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void loadImageFile() {
        viewModel.loadImagesFromFile(currentFile)
                .observe(this, this);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void closeOnPermissionDenied() {
        // Without storage permission the list cannot be loaded, so the screen closes.
        finish();
    }

    private void replaceImage(@NonNull File fromImage, @NonNull final File toImage, final boolean success) {
        if (success) {
            adapter.replaceFile(fromImage, toImage);
        } else {
            // On failure the adapter is left unchanged and only a toast is shown.
            ToastUtils.showShortToast(this, R.string.op_failed_try_again);
        }
    }

    @Nullable
    private File resolveImageFile(@Nullable Bundle savedInstanceState) {
        // A saved path takes priority, and an empty saved value falls back to the intent extra. If
        // both are empty the result is null, and onCreate then tries the intent's data URI.
        String imagePath = null;
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("image.path");
        }
        if (TextUtils.isEmpty(imagePath)) {
            imagePath = getIntent().getStringExtra("image.path");
        }
        return !TextUtils.isEmpty(imagePath) ? new File(imagePath) : null;
    }

    @Nullable
    private File getCurrentImage() {
        // viewPager is null until ButterKnife binds it, so a call before binding returns null.
        return viewPager != null ? adapter.getFile(viewPager.getCurrentItem()) : null;
    }

    private void showNoImagesAndFinish() {
        Toast.makeText(this, R.string.no_images_found, Toast.LENGTH_SHORT)
                .show();
        finish();
    }
}
