/*
 * Gates the output directory picker on external storage write access. requestPickDirectory opens
 * the picker at once when the permission is held and otherwise asks for it. onPermissionResult
 * opens the picker only when that request code comes back fully granted.
 */
package com.tools.screenshot.settings.screenshot.ui.fragments;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

final class OutputDirectoryPermissions {

	private static final int REQ_CODE_DIR_PICKER = 5;
	private static final String[] permissions = new String[]{
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};

	static void requestPickDirectory(ScreenshotSettingsFragment fragment) {
		if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), permissions)) {
			fragment.showDirectoryPicker();
		} else {
			fragment.requestPermissions(permissions, REQ_CODE_DIR_PICKER);
		}
	}

	static void onPermissionResult(ScreenshotSettingsFragment fragment, int requestCode, int[] grantResults) {
		switch (requestCode) {
			case REQ_CODE_DIR_PICKER:
				if (PermissionUtils.verifyPermissions(grantResults)) {
					fragment.showDirectoryPicker();
				}
				break;
		}
	}
}
