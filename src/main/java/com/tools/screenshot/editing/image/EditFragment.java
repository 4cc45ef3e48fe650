/*
 * Base fragment for the image editors. onCreate reads the image path from the arguments, injects
 * the view-model factory, gets an EditViewModel scoped to the host activity and observes its
 * bitmap. After the content view's first layout, onGlobalLayout asks the view model to load the
 * image at that view's size. The observer passes the result to showBitmap, or on null shows a
 * toast and finishes the activity. Subclasses supply the content view and the display, and report
 * the edited bitmap and whether anything was added.
 */
package com.tools.screenshot.editing.image;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewTreeObserver;

import app.doodle.common.ui.UnbinderFragment;
import app.doodle.common.utils.ViewUtils;

import com.tools.screenshot.R;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.utils.ToastUtils;

import javax.inject.Inject;

public abstract class EditFragment extends UnbinderFragment implements ViewTreeObserver.OnGlobalLayoutListener {

    private static final String EXTRA_IMAGE_PATH = "image.path";

    @Inject ViewModelProvider.Factory viewModelFactory;
    EditViewModel viewModel;
    String imagePath;

    /**
     * Call this before the fragment is added, because onCreate reads the path back under
     * EXTRA_IMAGE_PATH. It returns the same fragment so calls can be chained.
     */
    public static EditFragment putArguments(EditFragment fragment, String imagePath) {
        final Bundle args = new Bundle();
        args.putString(EXTRA_IMAGE_PATH, imagePath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            //noinspection ConstantConditions
            imagePath = arguments.getString(EXTRA_IMAGE_PATH);
        }
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        assert activity != null;
        // Injection must come before the next line, which needs viewModelFactory.
        AppComponentFactory.create(activity).inject(this);
        viewModel = ViewModelProviders.of(activity, viewModelFactory).get(EditViewModel.class);
        viewModel.getBitmapData()
                 .observe(this, (bitmap) -> {
                     if (bitmap != null) {
                         showBitmap(bitmap);
                     } else {
                         ToastUtils.showShortToast(activity, R.string.failed_to_load_image);
                         activity.finish();
                     }
                 });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view has no size before layout, so loading waits for the first global layout pass.
        getContentView().getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        final View contentView = getContentView();
        // The listener is removed at once so that later layout passes do not load the image again.
        ViewUtils.removeGlobalLayoutListener(contentView, this);
        viewModel.loadBitmap(imagePath, contentView.getWidth(), contentView.getHeight());
    }

    @NonNull abstract View getContentView();
    abstract void showBitmap(@NonNull Bitmap bitmap);

    @Nullable abstract Bitmap getBitmap();
    abstract boolean hasContent();
}
