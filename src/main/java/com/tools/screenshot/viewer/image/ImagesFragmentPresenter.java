/*
 * Holds the screen logic behind the images grid. It builds the loader that lists a folder's
 * images, supplies the three sort comparators to the sort menu, and starts the pick, merge and
 * view activities. Pick and merge results come back through handleActivityResult, which the
 * fragment calls before its own handling. The view is held only weakly, and each callback checks
 * that it still exists. Fields are injected after construction, and init must run before
 * canPickImage, pickImage or the sort menu are used.
 */
package com.tools.screenshot.viewer.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Size;
import android.support.v4.app.Fragment;

import com.mikepenz.fastadapter.IItem;
import com.tools.screenshot.adapters.ImageItem;
import com.tools.screenshot.adapters.ImagesAdapter;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.helpers.SortMenuPresenter;
import com.tools.screenshot.helpers.image.ImageActionHandler;
import com.tools.screenshot.navigation.ExtrasGetter;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.navigation.Navigator;
import com.tools.screenshot.utils.IntentUtils;
import com.tools.screenshot.viewer.AdapterItemsLoader;
import com.tools.screenshot.views.ImagesFragmentView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class ImagesFragmentPresenter implements SortMenuPresenter.ComparatorProvider<IItem> {
    /**
     * Request codes for the activities started here. The fragment's edit code is 100, so they
     * don't collide.
     */
    private static final int REQUEST_PICK_IMAGE = 1;

    private static final int REQUEST_MERGE_IMAGES = 2;

    @Inject
    DomainModel domainModel;

    @Inject
    ImageActionHandler imageActionHandler;

    @Inject
    Navigator navigator;

    @Inject
    ExtrasGetter extrasGetter;

    @Inject
    IntentFactory intentFactory;

    @Inject
    ImageSliderIntentFactory imageSliderIntentFactory;

    /**
     * Package-private so the fragment can inflate it and read comparators from menu clicks.
     */
    final SortMenuPresenter<IItem> sortMenu;

    /**
     * A weak reference does not keep the fragment reachable, so get() may return null at any time.
     */
    private final WeakReference<ImagesFragmentView> viewRef;

    /**
     * Null before init or when IntentUtils gives no intent; canPickImage reports this.
     */
    @Nullable
    private Intent pickImageIntent;

    private final Analytics analytics;

    ImagesFragmentPresenter(ImagesFragmentView view, Analytics analytics) {
        this.viewRef = new WeakReference<>(view);

        this.analytics = analytics;

        this.sortMenu = new SortMenuPresenter<>(this.analytics);
    }

    /**
     * All three comparators sort ascending; the fragment's default is the reversed time order
     * instead.
     */
    @Override
    public Comparator<IItem> sortByName() {
        return ImageItem.SORT_BY_NAME_ASC;
    }

    @Override
    public Comparator<IItem> sortBySize() {
        return ImageItem.SORT_BY_SIZE_ASC;
    }

    @Override
    public Comparator<IItem> sortByTime() {
        return ImageItem.SORT_BY_TIME_ASC;
    }

    boolean handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        boolean handled = false;

        switch (requestCode) {
            // Handled whatever the result code. A pick with no data or no uri is only logged.
            case REQUEST_PICK_IMAGE:
                Uri imageUri = data != null ? data.getData() : null;

                if (imageUri != null) {
                    // The uri is resolved off the main thread.
                    new ImageLoadTask(viewRef, domainModel).execute(imageUri);
                } else {
                    Timber.d("picked image uri is null");
                }

                // Both codes report handled even when nothing came of them, so the fragment never
                // treats them as its own.
                handled = true;
                break;
            case REQUEST_MERGE_IMAGES:
                // Only a successful merge adds the new file, at the top of the grid.
                if (resultCode == Activity.RESULT_OK) {
                    File mergedImage = extrasGetter.getMergedImage(data);

                    if (mergedImage != null && viewRef.get() != null) {
                        viewRef.get().addNewItem(new ImageItem(mergedImage));
                    }
                }

                handled = true;
                break;
        }

        return handled;
    }

    void init(@NonNull Context context) {
        this.pickImageIntent = IntentUtils.intentPickImage(context);

        this.sortMenu.setProvider(this);
    }

    /**
     * directory is fixed when the loader is made. Each load lists that folder through domainModel,
     * and convert wraps each result as an ImageItem. convert casts its input, so only Files can
     * pass through it.
     */
    AdapterItemsLoader<File> createLoader(Fragment from, File directory) {
        return new AdapterItemsLoader<File>(from.getActivity(),
            new AdapterItemsLoader.LoadProvider() {
                @Override
                public IItem convert(Object input) {
                    return createItem((File) input);
                }

                @Override
                public List<File> load() {
                    return domainModel.getImages(directory.getAbsolutePath());
                }

                public IItem createItem(File input) {
                    return new ImageItem(input);
                }
            }
        );
    }

    boolean canPickImage() {
        return this.pickImageIntent != null;
    }

    void pickImage(@NonNull Fragment fragment) {
        // Only valid when canPickImage is true; otherwise the intent passed here is null.
        fragment.startActivityForResult(this.pickImageIntent, REQUEST_PICK_IMAGE);

        this.analytics.logEvent("pickDirectory", "image");
    }

    void finishSelection(@Nullable ImagesAdapter adapter) {
        if (adapter != null) {
            adapter.finishActionMode();
        }
    }

    void destroy() {
        this.sortMenu.destroy();
    }

    void delete(@NonNull @Size(min = 1) Collection<File> images) {
        // Files are deleted first, then removed from the view if it still exists.
        imageActionHandler.delete(images);

        ImagesFragmentView view = this.viewRef.get();

        if (view != null) {
            view.remove(images);
        }
    }

    void merge(Fragment fragment, Collection<File> images) {
        // Navigator takes an array, so the collection is copied into one of exactly its size.
        navigator.mergeImages(fragment, images.toArray(new File[images.size()]), REQUEST_MERGE_IMAGES);

        this.analytics.logEvent("merge", "image");
    }

    void viewImage(File image, Fragment fragment, int requestCode) {
        // The caller's request code is passed through, so the result comes back to the caller's
        // onActivityResult.
        fragment.startActivityForResult(this.imageSliderIntentFactory.openImage(fragment.getContext(), image), requestCode);
    }

    /**
     * Static, with the weak view reference, so a pending task does not hold the fragment.
     */
    private static class ImageLoadTask extends AsyncTask<Uri, Void, File> {
        private final WeakReference<ImagesFragmentView> viewRef;
        private final DomainModel domainModel;

        ImageLoadTask(WeakReference<ImagesFragmentView> viewRef, DomainModel domainModel) {
            this.viewRef = viewRef;
            this.domainModel = domainModel;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (viewRef.get() != null) {
                viewRef.get().showLoading();
            }
        }

        @Nullable
        @Override
        protected File doInBackground(Uri... params) {
            // The result is null when the uri gives no file, or when the file's folder lists no
            // images; in either case nothing is opened.
            File image = domainModel.getImage(params[0]);

            if (image != null) {
                List<File> images = domainModel.getImages(image.getParent());

                if (images.isEmpty()) {
                    image = null;
                }
            } else {
                image = null;
            }

            return image;
        }

        @Override
        protected void onPostExecute(@Nullable File image) {
            super.onPostExecute(image);

            // If the view is gone the result is dropped; otherwise the spinner stops and a found
            // image opens.
            if (viewRef.get() != null) {
                viewRef.get().hideLoading();

                if (image != null) {
                    viewRef.get().openImage(image);
                }
            }
        }
    }
}
