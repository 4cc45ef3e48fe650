/*
 * An activity that shows a camera preview alongside the camera settings fragment and forwards new
 * facing, opacity and size values to that preview. All camera work goes through the presenter,
 * which is created in an instance initializer before any lifecycle call and receives its
 * CameraViewWrapper through injection in onCreate. In onCreate, injection must come before
 * bindCameraView and applyCameraSettings, because both use the wrapper. The preview runs only
 * between onResume and onPause.
 */
package com.tools.screenshot.settings.video.ui.preferences.camera.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.cameraview.CameraView;
import com.tools.screenshot.R;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.settings.video.ui.preferences.camera.fragments.CameraSettingsFragment;
import com.tools.screenshot.ui.common.ThemedActivity;

public class CameraSettingsActivity extends ThemedActivity implements CameraSettingsActivityView
{
	@BindView(R.id.toolbar) Toolbar toolbar;

	private final CameraSettingsActivityPresenter presenter;

	{
		// Creating the presenter in an instance initializer lets the field be final; the presenter
		// holds this activity only through a weak reference.
		presenter = new CameraSettingsActivityPresenter(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		final boolean result;

		if (item.getItemId() == android.R.id.home)
		{
			finish();

			result = true;
		}
		else
		{
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	@Override
	public void showSettings()
	{
		// replace rather than add, so the container holds at most one settings fragment.
		getFragmentManager().beginTransaction().replace(R.id.fragment, new CameraSettingsFragment()).commit();
	}

	public void updateCameraFacing(final int facing)
	{
		presenter.applyFacing(facing);
	}

	public void updateCameraOpacity(final int percent)
	{
		presenter.applyOpacity(percent);
	}

	public void updateCameraSize(final int percent)
	{
		presenter.applySize(percent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera_settings);
		ButterKnife.bind(this);
		setSupportActionBar(toolbar);
		final ActionBar actionBar = getSupportActionBar();

		if (actionBar != null)
		{
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		setTitle("");
		// Must run before the presenter calls below, since they all use the injected wrapper.
		AppComponentFactory.create(this).inject(presenter);
		// On a fresh start (null bundle) this adds the settings fragment; after recreation, the
		// FragmentManager restores the existing fragment instead.
		presenter.restoreState(savedInstanceState);
		presenter.bindCameraView((CameraView) findViewById(R.id.camera));
		presenter.applyCameraSettings();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		presenter.startPreview();
	}

	@Override
	protected void onPause()
	{
		// Stops the preview before super.onPause, mirroring onResume, where it starts after super.
		presenter.stopPreview();
		super.onPause();
	}
}
