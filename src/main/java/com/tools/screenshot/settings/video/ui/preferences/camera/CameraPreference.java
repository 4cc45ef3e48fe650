package com.tools.screenshot.settings.video.ui.preferences.camera;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.SwitchPreference;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.tools.screenshot.R;

import permissions.dispatcher.PermissionUtils;

/**
 * Switch preference: show the camera overlay while recording. Stored under the key held in
 * R.string.pref_show_camera; off by default.
 */
public class CameraPreference extends SwitchPreference {

    public static final boolean DEFAULT_VALUE = false;

    /**
     * On only while the switch is on and the CAMERA permission is still held; the settings screen
     * re-applies this to the switch when it opens.
     */
    public static boolean showCamera(@NonNull Context context, @NonNull SharedPreferences preferences) {
        return preferences.getBoolean(context.getString(R.string.pref_show_camera), DEFAULT_VALUE)
                && PermissionUtils.hasSelfPermissions(context, Manifest.permission.CAMERA);
    }

    public CameraPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPreference();
    }

    public CameraPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPreference();
    }

    public CameraPreference(Context context) {
        super(context);
        initPreference();
    }

    private void initPreference() {
        setKey(getContext().getString(R.string.pref_show_camera));
        setDefaultValue(DEFAULT_VALUE);
    }
}
