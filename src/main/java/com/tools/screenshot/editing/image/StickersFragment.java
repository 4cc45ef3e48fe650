/*
 * Lets the user lay text stickers over a loaded image and export the result. The base class loads
 * the image into imageView. Clicks on the add and color buttons call enterText and chooseColor,
 * which add text through StickerController and pick a color through ColorPicker; ColorPicker
 * stores the color in shared preferences. getBitmap renders the StickerView and crops it to the
 * image's area, and hasContent reports whether any sticker remains. colorPicker is created in
 * onCreate, but the colorListener set there uses stickerController, which exists only after
 * onActivityCreated.
 */
package com.tools.screenshot.editing.image;

import ab.preferences.ISharedPreferences;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pavelsikun.vintagechroma.ChromaDialog;
import com.pavelsikun.vintagechroma.IndicatorMode;
import com.pavelsikun.vintagechroma.OnColorSelectedListener;
import com.pavelsikun.vintagechroma.colormode.ColorMode;
import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.analytics.AnalyticsFactory;
import com.tools.screenshot.di.AppComponentFactory;
import ab.utils.StringUtils;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

import javax.inject.Inject;

import timber.log.Timber;

public class StickersFragment extends EditFragment {

    @BindView(R.id.bitmap) ImageView imageView;
    @BindView(R.id.sticker_view) StickerView stickerView;
    @BindView(R.id.color) ImageView color;
    @Inject ISharedPreferences preferences;

    private Analytics analytics;
    private StickerController stickerController;
    private ColorPicker colorPicker;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = AnalyticsFactory.create(getActivity());
        // This is a second injection, after super.onCreate has already filled viewModelFactory. It
        // fills preferences, which ColorPicker needs on the next line.
        AppComponentFactory.create(getActivity()).inject(this);
        colorPicker = new ColorPicker(preferences);
        // Picking a color recolors the newest sticker if it is text, tints the color button and
        // logs the change. ColorPicker has already saved the value before this runs.
        colorPicker.colorListener = (selectedColor) -> {
            stickerController.setStickerColor(selectedColor);
            color.setColorFilter(selectedColor);
            analytics.logSettingChanged("sticker_color", String.valueOf(selectedColor));
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.stickers_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The controller is created here because stickerView is bound only once the view exists.
        // The controller registers itself as that view's operation listener.
        stickerController = new StickerController(stickerView);
        // The button is tinted with the stored color, which is black when none was saved.
        color.setColorFilter(colorPicker.getColor());
    }

    /**
     * Renders the sticker canvas and crops it to the image area, with offsets that assume the
     * image is centered. For example, a 1080x1600 canvas holding a 1080x1440 image gives left 0
     * and top 80, and a crop of 1080x1440. If the crop fails, for instance because the image is
     * larger than the canvas, the whole canvas is returned. The method returns null only when
     * rendering itself fails.
     */
    @Nullable
    @Override
    Bitmap getBitmap() {
        final Bitmap canvasBitmap;
        try {
            canvasBitmap = stickerView.createBitmap();
        } catch (Throwable e) {
            Timber.e(e);
            return null;
        }
        final int canvasWidth = canvasBitmap.getWidth();
        final int canvasHeight = canvasBitmap.getHeight();
        int left;
        int top;
        Bitmap outputBitmap = null;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            final int bitmapWidth = drawable.getIntrinsicWidth();
            final int bitmapHeight = drawable.getIntrinsicHeight();
            left = canvasWidth > bitmapWidth ? (canvasWidth - bitmapWidth) / 2 : 0;
            top = canvasHeight > bitmapHeight ? (canvasHeight - bitmapHeight) / 2 : 0;
            try {
                // crop bitmap image.
                outputBitmap = Bitmap.createBitmap(canvasBitmap, left, top,
                                                   bitmapWidth, bitmapHeight);
            } catch (Exception e) {
                Timber.e(e);
            }
            if (outputBitmap != null) {
                // createBitmap can return its source unchanged when the crop covers all of it, and
                // recycling in that case would destroy the bitmap being returned.
                if (canvasBitmap != outputBitmap) {
                    canvasBitmap.recycle();
                }
                return outputBitmap;
            }
        }
        return canvasBitmap;
    }

    @NonNull
    @Override
    View getContentView() {
        return stickerView;
    }

    @OnClick(R.id.add)
    void enterText() {
        final View view = View.inflate(getActivity(), R.layout.dialog_edit_text, null);
        final EditText text = view.findViewById(R.id.edit_text);
        text.setHint(R.string.text_to_draw);
        // Empty input makes the field shake instead of adding a sticker, and the dialog closes
        // either way.
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            String inputText = text.getText().toString();
            if (StringUtils.isEmpty(inputText)) {
                text.startAnimation(AnimationUtils.loadAnimation(text.getContext(), R.anim.shake));
            } else {
                // New text uses the stored color; later color picks change only the newest text
                // sticker.
                stickerController.addText(inputText, colorPicker.getColor());
                analytics.logEvent("sticker.added");
            }
        };
        new AlertDialog.Builder(getActivity()).setView(view)
                                              .setPositiveButton(android.R.string.ok, listener)
                                              .create()
                                              .show();
        analytics.logEvent("enter_sticker_text");
    }

    @OnClick(R.id.color)
    void chooseColor() {
        colorPicker.showDialog(getActivity().getSupportFragmentManager());
        analytics.logEvent("choose_color", "sticker");
    }

    @Override
    void showBitmap(@NonNull Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    @Override
    boolean hasContent() {
        return stickerController.hasStickers();
    }

    /**
     * Keeps an ordered list of the stickers added through it, in step with the StickerView.
     * Additions are appended and deletions reported by the view are removed, so the last element
     * is always the newest surviving sticker. The controller holds the view weakly, and every
     * operation is skipped once the view is gone.
     */
    private static class StickerController implements StickerView.OnStickerOperationListener {

        private final LinkedList<Sticker> stickers = new LinkedList<>();
        private final WeakReference<StickerView> stickerViewRef;

        StickerController(StickerView stickerView) {
            stickerViewRef = new WeakReference<>(stickerView);
            stickerView.setOnStickerOperationListener(this);
        }

        @Override
        public void onStickerClicked(@NonNull Sticker sticker) {

        }

        @Override
        public void onStickerDeleted(@NonNull Sticker sticker) {
            // Removing the sticker here keeps hasStickers accurate when the user deletes one in
            // the view.
            stickers.remove(sticker);
        }

        @Override
        public void onStickerDragFinished(@NonNull Sticker sticker) {

        }

        @Override
        public void onStickerZoomFinished(@NonNull Sticker sticker) {

        }

        @Override
        public void onStickerFlipped(@NonNull Sticker sticker) {

        }

        @Override
        public void onStickerDoubleTapped(@NonNull Sticker sticker) {

        }

        private void addText(String text, int color) {
            final StickerView stickerView = stickerViewRef.get();
            if (stickerView != null) {
                TextSticker sticker = new TextSticker(stickerView.getContext());
                sticker.setText(text);
                sticker.setTextColor(color);
                sticker.resizeText();
                addSticker(sticker);
            }
        }

        /**
         * Only the newest sticker is recolored, and only if it is text. invalidate then redraws
         * the view with the new color.
         */
        private void setStickerColor(int color) {
            if (!stickers.isEmpty()) {
                Sticker sticker = stickers.getLast();
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) sticker;
                    textSticker.setTextColor(color);
                    final StickerView stickerView = stickerViewRef.get();
                    if (stickerView != null) {
                        stickerView.invalidate();
                    }
                }
            }
        }

        private void addSticker(Sticker sticker) {
            if (sticker != null) {
                final StickerView stickerView = stickerViewRef.get();
                if (stickerView != null) {
                    stickerView.addSticker(sticker);
                    // A sticker is appended only when the view is still alive and has been given
                    // it, so the list never holds stickers the view lacks.
                    stickers.add(sticker);
                }
            }
        }

        private boolean hasStickers() {
            return !stickers.isEmpty();
        }
    }

    /**
     * Stores the sticker color under PREF_KEY_STICKER_COLOR and shows an RGB picker preset to that
     * color. The dialog reports to colorSelectedListener, which saves the color first and then
     * forwards it to the optional colorListener. As a result, getColor already returns the new
     * color by the time the fragment's listener runs.
     */
    private static class ColorPicker {

        private static final String PREF_KEY_STICKER_COLOR = "PREF_KEY_STICKER_COLOR";

        @Nullable private OnColorSelectedListener colorListener;
        private final ISharedPreferences preferences;
        private final OnColorSelectedListener colorSelectedListener = new OnColorSelectedListener() {
            @Override
            public void onColorSelected(@ColorInt int color) {
                preferences.setInteger(PREF_KEY_STICKER_COLOR, color);
                if (colorListener != null) {
                    colorListener.onColorSelected(color);
                }
            }
        };

        private ColorPicker(ISharedPreferences preferences) {
            this.preferences = preferences;
        }

        private void showDialog(FragmentManager fragmentManager) {
            new ChromaDialog.Builder().initialColor(getColor())
                         .colorMode(ColorMode.RGB)
                         .indicatorMode(IndicatorMode.DECIMAL)
                         .onColorSelected(colorSelectedListener)
                         .create()
                         .show(fragmentManager, null);
        }

        private int getColor() {
            // The color defaults to black when nothing has been saved.
            return preferences.getInteger(PREF_KEY_STICKER_COLOR, Color.BLACK);
        }
    }
}
