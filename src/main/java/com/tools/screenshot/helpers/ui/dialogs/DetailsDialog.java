/*
 * Dialog fragment that lists a picture's or video's details and copies a tapped row to the
 * clipboard. The caller must call setImage or setVideo before the view is created, because the
 * adapter is built once in onCreateView from those fields. onCreate prepares analytics and injects
 * the clipboard service, so both are ready before any click arrives.
 */
package com.tools.screenshot.helpers.ui.dialogs;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.doodle.common.utils.ClipboardService;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.analytics.AnalyticsFactory;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.domainmodel.Video;
import com.tools.screenshot.utils.ToastUtils;

import java.io.File;

import javax.inject.Inject;

public class DetailsDialog extends DialogFragment implements OnClickListener<DetailItem> {

    /**
     * Filled by the app component's inject call in onCreate.
     */
    @Inject ClipboardService clipboardService;

    private Video video;
    private File imageFile;
    private Analytics analytics;

    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Activity owner = getActivity();
        analytics = AnalyticsFactory.create(owner);

        AppComponentFactory.create(owner)
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_details, container, false);
        ButterKnife.bind(this, view);

        setupRecyclerView();
        return view;
    }

    public void setImage(File file) {
        imageFile = file;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    @Override
    public boolean onClick(@NonNull View v, @NonNull IAdapter<DetailItem> adapter, @NonNull DetailItem item, int position) {
        // Copies the row's value, with its label passed alongside it.
        clipboardService.copyText(item.label, item.value);

        ToastUtils.showShortToast(getActivity(), R.string.copied);
        // String.valueOf turns a null label into the text "null" rather than throwing.
        analytics.logEvent("copy", String.valueOf(item.label));
        // Returning true tells the adapter the click has been consumed.
        return true;
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(createAdapter());
    }

    /**
     * If both fields are set, the image wins. If neither is set, null is returned, and the list
     * gets no adapter and shows no rows.
     */
    @Nullable
    private DetailsAdapter createAdapter() {
        DetailsAdapter adapter = null;

        if (imageFile != null) {
            adapter = new DetailsAdapter(getActivity(), imageFile);
        }
        else if (video != null) {
            adapter = new DetailsAdapter(getActivity(), video);
        }

        if (adapter != null) {
            adapter.withOnClickListener(this);
        }

        return adapter;
    }
}
