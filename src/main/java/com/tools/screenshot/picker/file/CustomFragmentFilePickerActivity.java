package com.tools.screenshot.picker.file;

import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;

import com.nononsenseapps.filepicker.AbstractFilePickerActivity;
import com.nononsenseapps.filepicker.AbstractFilePickerFragment;

import java.io.File;

/**
 * Folder picker started by NnfFilePicker; it shows CustomItemLayoutFilePickerFragment, starting
 * at external storage unless a start path is given.
 */
public class CustomFragmentFilePickerActivity extends AbstractFilePickerActivity<File> {

    @Override
    protected AbstractFilePickerFragment<File> getFragment(String startPath, int mode,
            boolean allowMultiple, boolean allowCreateDir, boolean allowExistingFile,
            boolean singleClick) {
        FileUriFragment fragment = new FileUriFragment();
        fragment.setArgs(startPath != null ? startPath : Environment.getExternalStorageDirectory().getPath(),
                mode, allowMultiple, allowCreateDir, allowExistingFile, singleClick);
        return fragment;
    }

    /**
     * Returns the picked item as a file Uri, whose path NnfFilePicker reads, rather than as a
     * content Uri of the library's provider.
     */
    public static class FileUriFragment extends CustomItemLayoutFilePickerFragment {
        @NonNull
        @Override
        public Uri toUri(@NonNull File file) {
            return Uri.fromFile(file);
        }
    }
}
