/*
 * Lets the user pick an app colour theme from a bottom-sheet grid and keeps the choice as an int
 * index from 1 to 13 under KEY, with 7 as the default when nothing is stored. A click on the
 * preference opens ThemePickerDialog, whose items call back into onClick, which writes the index,
 * recolours the preference icon, dismisses the dialog and notifies the change listener. The static
 * getters read the same stored index for code outside the settings screen, and ThemeResources maps
 * every index to a style, a colour resource and a colour name. Indices outside 1 to 13 make those
 * mappings throw IllegalStateException.
 */
package com.tools.screenshot.settings.ui.preferences;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.mikepenz.fastadapter_extensions.dialog.FastAdapterBottomSheetDialog;
import com.tools.screenshot.R;
import ab.utils.DrawableUtils;
import com.tools.screenshot.utils.SizeUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ThemeSetting extends Preference implements
        DialogInterface.OnDismissListener,
        Preference.OnPreferenceClickListener,
        OnClickListener<ThemeSetting.ThemeItem> {

    public static final String KEY = "screenshot_app_theme";

    /**
     * Resolves the stored theme index to a colour int; with nothing stored it uses index 7, which
     * maps to R.color.indigo.
     */
    public static int getPrimaryColor(@NonNull Context context, @NonNull SharedPreferences preferences) {
        int theme = preferences.getInt(KEY, 7);
        return ThemeResources.getColor(context, theme);
    }

    @StyleRes
    public static int getThemeRes(SharedPreferences preferences) {
        final int theme = preferences.getInt(KEY, 7);
        return ThemeResources.getThemeStyle(theme);
    }

    public ThemeSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPreference();
    }

    public ThemeSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPreference();
    }

    public ThemeSetting(Context context) {
        super(context);
        initPreference();
    }

    /** preference click listener */

    @Nullable private WeakReference<FastAdapterBottomSheetDialog<ThemeItem>> dialogRef;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        final FastAdapterBottomSheetDialog<ThemeItem> dialog = new ThemePickerDialog(getContext())
                .withOnClickListener(this);
        dialog.setOnDismissListener(this);
        dialogRef = new WeakReference<>(dialog);
        dialogRef.get().show();
        return true;
    }

    /** color picker click listener
     * this click listener is invoked when
     * the item is clicked inside color
     * picker dialog
     */

    @Override
    public boolean onClick(
            @NonNull View v,
            @NonNull IAdapter<ThemeItem> adapter,
            @NonNull ThemeItem item,
            int position) {
        // The index is written straight to shared preferences with apply, bypassing the
        // framework's own persist path, because this preference has no built-in value widget.
        getSharedPreferences()
                .edit()
                .putInt(KEY, item.themeIndex)
                .apply();
        final int color = ThemeResources.getColor(v.getContext(), item.themeIndex);
        this.setIcon(DrawableUtils.getColoredDrawable(
                v.getContext(),
                R.drawable.ic_style_black_24dp,
                color));
        // Dismisses only while the dialog is still referenced; the resulting onDismiss then sets
        // dialogRef to null.
        if (dialogRef != null && dialogRef.get() != null) {
            dialogRef.get().dismiss();
        }
        // The listener is held in this class, not by the framework, so it is called here by hand
        // with the Integer index as the new value; its return value is ignored and the write above
        // has already happened.
        if (preferenceChangeListener != null) {
            preferenceChangeListener.onPreferenceChange(this, item.themeIndex);
        }
        return true;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialogRef = null;
    }

    /** preference change listeners */

    @Nullable private OnPreferenceChangeListener preferenceChangeListener;

    /**
     * Parses a stored index given as a string and returns its colour name, e.g. "9" gives "pink";
     * a non-numeric string throws NumberFormatException.
     */
    public String getColor(String newValue) {
        return ThemeResources.getColorName(Integer.parseInt(newValue));
    }

    @Override
    public void setOnPreferenceChangeListener(OnPreferenceChangeListener onPreferenceChangeListener) {
        preferenceChangeListener = onPreferenceChangeListener;
    }

    /** preference utilities */

    private void initPreference() {
        setKey(KEY);
        // Must match the fallback 7 used by every read of KEY in this class so that the default
        // looks the same everywhere.
        setDefaultValue(7);
        setOnPreferenceClickListener(this);
        // The icon is tinted with the colour of the currently stored theme, and onClick retints it
        // after each choice.
        setIcon(DrawableUtils.getColoredDrawable(
                getContext(),
                R.drawable.ic_style_black_24dp,
                getCurrentColor()));
    }

    private int getCurrentColor() {
        // Reads the default shared preferences directly because the preference may not yet be
        // attached to a manager during construction.
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final int theme = preferences.getInt(KEY, 7);
        return ThemeResources.getColor(getContext(), theme);
    }

    /**
     * Builds its grid immediately in the constructor, so a caller only adds a click listener and
     * shows it.
     */
    private static class ThemePickerDialog extends FastAdapterBottomSheetDialog<ThemeItem> {

        ThemePickerDialog(Context context) {
            super(context);
            setupRecycler();
            this.withItems(buildItems());
        }

        private void setupRecycler() {
            final RecyclerView recyclerView = this.getRecyclerView();
            // Four columns for the thirteen items gives three full rows plus one item on the
            // fourth.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            final int padding = (int) SizeUtils.convertDpToPixel(16, getContext());
            // Left padding is the converted 16 dp value and top and bottom get half of it by
            // integer division, with no right padding; turning off clip-to-padding lets items
            // scroll through the padded area.
            recyclerView.setPadding(padding, padding / 2, 0, padding / 2);
            recyclerView.setClipToPadding(false);
        }

        private List<ThemeItem> buildItems() {
            final List<ThemeItem> items = new ArrayList<>();
            // Starts at 1 because index 0 has no mapping in ThemeResources; the upper bound 13
            // must match the last case of each switch there.
            for (int i = 1; i <= 13; i++) {
                items.add(new ThemeItem(i));
            }
            return items;
        }
    }

    /**
     * Three parallel switches over the same indices 1 to 13; a new theme needs a case in each of
     * them and a larger bound in buildItems.
     */
    private static class ThemeResources {

        @StyleRes
        static int getThemeStyle(int theme) {
            final int resId;
            switch (theme) {
                case 1:
                    resId = R.style.BlueTheme;
                    break;
                case 2:
                    resId = R.style.BlueGreyTheme;
                    break;
                case 3:
                    resId = R.style.LightBlueTheme;
                    break;
                case 4:
                    resId = R.style.BrownTheme;
                    break;
                case 5:
                    resId = R.style.CyanTheme;
                    break;
                case 6:
                    resId = R.style.GreenTheme;
                    break;
                case 7:
                    resId = R.style.IndigoTheme;
                    break;
                case 8:
                    resId = R.style.DeepOrangeTheme;
                    break;
                case 9:
                    resId = R.style.PinkTheme;
                    break;
                case 10:
                    resId = R.style.PurpleTheme;
                    break;
                case 11:
                    resId = R.style.DeepPurpleTheme;
                    break;
                case 12:
                    resId = R.style.RedTheme;
                    break;
                case 13:
                    resId = R.style.TealTheme;
                    break;
                default:
                    throw new IllegalStateException(String.format("illegal theme=%d", theme));
            }
            return resId;
        }

        private static int getColor(@NonNull Context context, int theme) {
            final int colorResId = getColorRes(theme);
            // ContextCompat resolves the colour resource to an ARGB int for the given context.
            return ContextCompat.getColor(context, colorResId);
        }

        private static String getColorName(int theme) {
            final String name;
            switch (theme) {
                case 1:
                    name = "blue";
                    break;
                case 2:
                    name = "blue_grey";
                    break;
                case 3:
                    name = "light_blue";
                    break;
                case 4:
                    name = "brown";
                    break;
                case 5:
                    name = "cyan";
                    break;
                case 6:
                    name = "green";
                    break;
                case 7:
                    name = "indigo";
                    break;
                case 8:
                    name = "deep_orange";
                    break;
                case 9:
                    name = "pink";
                    break;
                case 10:
                    name = "purple";
                    break;
                case 11:
                    name = "deep_purple";
                    break;
                case 12:
                    name = "red";
                    break;
                case 13:
                    name = "teal";
                    break;
                default:
                    throw new IllegalStateException(String.format("illegal theme=%d", theme));
            }
            return name;
        }

        @ColorRes
        private static int getColorRes(int theme) {
            final int color;
            switch (theme) {
                case 1:
                    color = R.color.blue;
                    break;
                case 2:
                    color = R.color.blue_grey;
                    break;
                case 3:
                    color = R.color.light_blue;
                    break;
                case 4:
                    color = R.color.brown;
                    break;
                case 5:
                    color = R.color.cyan;
                    break;
                case 6:
                    color = R.color.green;
                    break;
                case 7:
                    color = R.color.indigo;
                    break;
                case 8:
                    color = R.color.deep_orange;
                    break;
                case 9:
                    color = R.color.pink;
                    break;
                case 10:
                    color = R.color.purple;
                    break;
                case 11:
                    color = R.color.deep_purple;
                    break;
                case 12:
                    color = R.color.red;
                    break;
                case 13:
                    color = R.color.teal;
                    break;
                default:
                    throw new IllegalStateException(String.format("illegal theme=%d", theme));
            }
            return color;
        }
    }

    /**
     * Raw AbstractItem is extended, so the framework calls the untyped bind methods, which cast
     * the holder and forward to the typed overloads below.
     */
    static class ThemeItem extends AbstractItem {

        private final int themeIndex;

        @Override
        public void bindView(@NonNull RecyclerView.ViewHolder holder, @NonNull List list) {
            bindView((ThemeViewHolder) holder, list);
        }

        @Override
        public void unbindView(@NonNull RecyclerView.ViewHolder holder) {
            unbindView((ThemeViewHolder) holder);
        }

        ThemeItem(int themeIndex) {
            this.themeIndex = themeIndex;
        }

        @Override
        public int getType() {
            // An id resource serves as the adapter view type, keeping this item type distinct from
            // others in the same adapter.
            return R.id.adapter_item_type_theme;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_theme;
        }

        public void bindView(@NonNull ThemeViewHolder holder, @NonNull List<Object> payloads) {
            super.bindView(holder, payloads);
            final Context context = holder.itemView.getContext();
            // Tints the icon with the theme's colour, so every cell in the grid shows its own
            // swatch from one shared layout.
            holder.icon.setColorFilter(ThemeResources.getColor(context, themeIndex));
        }

        public void unbindView(@NonNull ThemeViewHolder holder) {
            super.unbindView(holder);
            // The color filter is cleared on recycle and set again on every bind.
            holder.icon.clearColorFilter();
        }

        @Override
        public ThemeViewHolder getViewHolder(@NonNull View v) {
            return new ThemeViewHolder(v);
        }

        static class ThemeViewHolder extends RecyclerView.ViewHolder {

            private final AppCompatImageView icon;

            ThemeViewHolder(View view) {
                super(view);
                // The item's root view is cast directly, so item_theme's root must be an
                // AppCompatImageView or binding throws ClassCastException.
                icon = (AppCompatImageView) view;
            }
        }
    }
}
