/*
 * Hosts the video settings screen and hands all preference wiring to a presenter created in
 * onCreate. The presenter reports back through VideoSettingsView when the camera toggle needs
 * permission. The hosting activity must implement CameraPermissionProvider, or the cast fails. The
 * magic button preference is torn down in onDestroy before the superclass call.
 */
package com.tools.screenshot.settings.video.ui;

import ab.utils.FragmentUtils;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.analytics.AnalyticsFactory;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.settings.video.ui.preferences.camera.CameraPreference;
import com.tools.screenshot.settings.video.ui.preferences.main.MagicButtonPreference;
import com.tools.screenshot.ui.common.Function;

public class VideoSettingsFragment extends PreferenceFragment implements VideoSettingsView {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Analytics analytics = AnalyticsFactory.create(getActivity());

    VideoSettingsPresenter presenter = new VideoSettingsPresenter(this, analytics);
    // Injection must happen before bindPreferences, because binding the camera preference reads
    // the injected SharedPreferences.
    AppComponentFactory.create(getActivity()).inject(presenter);
    presenter.bindPreferences(this);
  }

  @Override
  public void enableCameraPreferenceWithPermissionCheck() {
    ((CameraPermissionProvider) getActivity()).whenCameraPermissionGranted(() -> {
      // The task may run after the fragment has left its activity, when findPreference and
      // getString can no longer be used.
      if (FragmentUtils.isAttached(this)) {
        CameraPreference camera = (CameraPreference) findPreference(getString(R.string.pref_show_camera));
        camera.setChecked(true);
      }
    });
  }

  @Override
  public void onDestroy() {
    MagicButtonPreference magicButtonPreference = (MagicButtonPreference) findPreference("magic_button");
    magicButtonPreference.destroy();
    super.onDestroy();
  }

  public interface CameraPermissionProvider {
    void whenCameraPermissionGranted(Function task);
  }


}
