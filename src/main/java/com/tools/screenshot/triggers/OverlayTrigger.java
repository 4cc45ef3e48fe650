/*
 * Stores and reads the overlay trigger's click action, opacity and size in preferences, and
 * forwards changes to an observer. Getters read through the ISharedPreferences wrapper with fixed
 * defaults, and setters write back. The percent setters first convert a 0–100 value through a
 * Percentage before storing it. setObserver attaches one listener to the three overlay keys while
 * an observer is present and detaches it when null is passed. That listener re-reads the changed
 * key from the Android SharedPreferences it receives and calls the matching OverlayTriggerObserver
 * method.
 */
package com.tools.screenshot.triggers;

import ab.preferences.ISharedPreferences;
import ab.utils.OpacityHolder;
import ab.utils.Percentage;

import android.content.SharedPreferences;
import android.support.annotation.Dimension;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Size;

import com.mikepenz.materialize.holder.DimenHolder;

public class OverlayTrigger extends AbstractScreenshotTrigger {

    /**
     * The action is persisted as an enum ordinal, so reordering OnOverlayClickAction constants
     * changes what already stored values mean; the default is ASK's ordinal.
     */
    private static final int defaultActionIndex = OnOverlayClickAction.ASK.ordinal();
    private static final Percentage opacityPercentage = new Percentage(255, 0);
    private static final int defaultOpacity = 255;

    private static final Percentage sizePercentage = new Percentage(80, 24);

    OverlayTrigger(final ISharedPreferences pref) {
        super(pref);
    }

    OnOverlayClickAction getAction() {
        int position = preferences.getInteger("overlay.trigger.action.pref", defaultActionIndex);
        // A stored index outside values() throws ArrayIndexOutOfBoundsException instead of falling
        // back to the default.
        return OnOverlayClickAction.values()[position];
    }

    void setAction(final OnOverlayClickAction action) {
        preferences.setInteger("overlay.trigger.action.pref", action.ordinal());
    }

    public OpacityHolder getOpacity() {
        int opacity = preferences.getInteger("overlay.trigger.opacity.pref", defaultOpacity);
        // Only the lower bound is enforced here: a negative stored value becomes 0 before the
        // holder is built with 0 and 255 as its other arguments.
        if (opacity < 0) {
            opacity = 0;
        }
        return new OpacityHolder(opacity, 0, 255);
    }

    void setOpacityPercent(final @IntRange(from = 0, to = 100) int percentage) {
        // The converted value is truncated to int, so a fractional result such as 127.5 is stored
        // as 127.
        this.setOpacity((int) opacityPercentage.getValue(percentage));
    }

    private void setOpacity(final @Size(min = 10, max = 255) int opacity) {
        preferences.setInteger("overlay.trigger.opacity.pref", opacity);
    }

    @Size(min = 0, max = 100)
    int getSizePercent() {
        // Reads the stored size in dp and converts it back through the same sizePercentage that
        // setSizePercent uses, dropping any fraction.
        return (int) sizePercentage.getPercentage(this.getSize().getDp());
    }

    void setSizePercent(final @Size(min = 0, max = 100) int percentage) {
        // intValue() drops the fraction, so 55.9 is stored as 55 dp; a get after a set may
        // therefore not return exactly the percent that was set.
        int value = Double.valueOf(sizePercentage.getValue(percentage)).intValue();
        setSize(value);
    }

    public DimenHolder getSize() {
        // Same 40 dp default as readSize, so both read paths agree when the key is unset.
        final int defaultSize = 40;
        int size = preferences.getInteger("overlay.trigger.size.pref", defaultSize);
        return DimenHolder.fromDp(size);
    }

    private void setSize(final @Dimension(unit = Dimension.DP) int size) {
        preferences.setInteger("overlay.trigger.size.pref", size);
    }

    @Override
    public @NonNull String getVideoTutorial() {
        return "https://youtu.be/xvOHWvo49nE";
    }


    @Override
    protected @NonNull String getIsEnabledPreferenceKey() {
        return "overlay_button_preference";
    }

    @Override
    public boolean getDefaultEnabledStatus() {
        return true;
    }

    /**
     * The observer must be an OverlayTriggerObserver or null, because the listener casts the
     * inherited observer field to that type.
     */
    @Override
    public void setObserver(TriggerObserver observer) {
        super.setObserver(observer);

        // Null detaches the listener from all three keys; any other observer attaches it to all
        // three.
        if (observer == null) {
            //noinspection unchecked
            preferences.unregister("overlay.trigger.size.pref", overlayPreferenceListener);
            //noinspection unchecked
            preferences.unregister("overlay.trigger.opacity.pref", overlayPreferenceListener);
            //noinspection unchecked
            preferences.unregister("overlay.trigger.action.pref", overlayPreferenceListener);
        } else {
            //noinspection unchecked
            preferences.register("overlay.trigger.size.pref", overlayPreferenceListener);
            //noinspection unchecked
            preferences.register("overlay.trigger.opacity.pref", overlayPreferenceListener);
            //noinspection unchecked
            preferences.register("overlay.trigger.action.pref", overlayPreferenceListener);
        }
    }

    /**
     * Reads straight from the SharedPreferences handed to the listener, with the same key and
     * default as getAction, so the same out-of-range rule applies.
     */
    private OnOverlayClickAction readAction(final SharedPreferences sharedPreferences) {
        int value = sharedPreferences.getInt("overlay.trigger.action.pref", defaultActionIndex);
        return OnOverlayClickAction.values()[value];
    }

    private int readOpacity(SharedPreferences sharedPref) {
        return sharedPref.getInt("overlay.trigger.opacity.pref", defaultOpacity);
    }

    private DimenHolder readSize(SharedPreferences sharedPref) {
        final @Size int defaultSize = 40;
        final @Size int providedSize = sharedPref.getInt("overlay.trigger.size.pref", defaultSize);
        return DimenHolder.fromDp(providedSize);
    }

    /**
     * Runs on each change to a registered key. A key matching none of the three cases is ignored.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener overlayPreferenceListener = (sharedPreferences, key) -> {
        assert observer != null;
        OverlayTriggerObserver overlayTriggerObserver = (OverlayTriggerObserver) observer;
        DimenHolder holder;
        OpacityHolder opacityHolder;
        OnOverlayClickAction action;

        switch (key) {
            case "overlay.trigger.size.pref":
                holder = readSize(sharedPreferences);
                overlayTriggerObserver.onOverlayTriggerSizeChanged(holder);
                break;
            case "overlay.trigger.opacity.pref":
                final int opacity = readOpacity(sharedPreferences);
                // Builds the holder with the same 0 and 255 arguments as getOpacity, but without
                // raising a negative value to 0.
                opacityHolder = new OpacityHolder(opacity, 0, 255);
                overlayTriggerObserver.onOverlaytriggerOpacityChanged(opacityHolder);
                break;
            case "overlay.trigger.action.pref":
                action = readAction(sharedPreferences);
                overlayTriggerObserver.onOverlayClickActionChanged(action);
                break;
        }
    };
}
