/*
 * Lets the user pick a start and end point on a video with a two-pin range bar and trim it, either
 * into a new file or replacing the original. onCreate builds and injects the presenter, binds
 * views and lets the presenter load or restore the video; setupView then starts the player, and
 * only once the player is prepared is the range bar configured and its listener attached. Pin
 * positions are tick indices; multiplying by the tick interval turns them into milliseconds for
 * seeking, the labels and the trim request.
 */
package com.tools.screenshot.editing.video;

import ab.utils.ActivityUtils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appyvet.materialrangebar.RangeBar;
import com.tools.screenshot.R;
import com.tools.screenshot.analytics.AnalyticsFactory;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.domainmodel.Video;
import com.tools.screenshot.ui.common.BackNavigableActivity;
import com.tools.screenshot.utils.TimeUtils;
import com.tools.screenshot.utils.ToastUtils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class TrimVideoActivity extends BackNavigableActivity implements
        MediaPlayer.OnPreparedListener,
        RangeBar.OnRangeBarChangeListener,
        TrimVideoActivityView{

    private TrimVideoActivityPresenter presenter;

    @BindView(R.id.video_view)
    DurationVideoView videoView;
    @BindView(R.id.range_bar)
    RangeBar rangeBar;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.cut_from)
    TextView from;
    @BindView(R.id.cut_duration)
    TextView duration;
    @BindView(R.id.cut_to)
    TextView to;

    private MediaController mediaController;

    private Video video;
    /**
     * These hold range bar pin indices, as passed to setRangePinsByIndices; a stop of zero means
     * no stored position.
     */
    private int startIndex = 0;
    private int stopIndex = 0;

    @Nullable
    public static Intent intentStart(Context context, Uri uri) {
        // A null uri yields no intent.
        return uri != null
                ? new Intent(context, TrimVideoActivity.class).setData(uri)
                : null;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The range bar needs the video's duration, so it is set up only once playback is
        // prepared.
        setupRangeBar();
        Timber.d("onPrepared");
    }

    @Override
    public void setupView(@NonNull Video video, int start, int stop) {
        this.video = video;
        this.startIndex = start;
        this.stopIndex = stop;

        // The result may arrive after the screen has started finishing, so views are touched only
        // while it is active.
        if (ActivityUtils.isActive(this)) {
            progressBar.setVisibility(View.GONE);
            setupPlayer();
        }
    }

    @Override
    public void showVideoNotFoundMessage() {
        if (ActivityUtils.isActive(this)) {
            ToastUtils.showShortToast(this, R.string.video_not_found);
            finish();
        }
    }

    @Override
    public void showStartCantBeLessThanStop() {
        if (ActivityUtils.isActive(this)) {
            ab.utils.ToastUtils.showShort(this, R.string.trim_end_less_than_start);
        }
    }

    @Override
    public void onRangeChangeListener(RangeBar rangeBar, int leftIndex,
                                      int rightIndex, String leftValue, String rightValue) {
        Timber.d("leftIndex=%d rightIndex=%d leftValue=%s rightValue=%s",
                leftIndex, rightIndex, leftValue, rightValue);

        // Both pins are applied on every change, and the right pin is applied last, so playback
        // ends up at the stop position.
        seekToPin(getPinMillis(true), true);
        seekToPin(getPinMillis(false), false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_trim, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        final int id = item.getItemId();

        // Both items trim the same range; save_new passes true to keep the original,
        // delete_original passes false so the presenter deletes the original after a successful
        // trim.
        if (id == R.id.save_new || id == R.id.delete_original) {
            presenter.trim(
                    this,
                    video,
                    getPinMillis(true),
                    getPinMillis(false),
                    id == R.id.save_new
            );
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new TrimVideoActivityPresenter(this, AnalyticsFactory.create(this));
        final AppComponent component = AppComponentFactory.create(this);
        // Injection must happen before presenter.onCreate, which uses the injected video handler.
        presenter.injectComponent(component);

        setContentView(R.layout.activity_trim);

        ButterKnife.bind(this);

        // When restoring, presenter.onCreate calls setupView at once, so the views must already be
        // bound.
        presenter.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the video and current pin indices before the superclass writes its own state.
        presenter.saveState(outState, rangeBar);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // mediaController exists only once setupView has run; detaching it and the prepared
        // listener stops the player from calling back into this screen after destruction.
        if (mediaController != null) {
            mediaController.setAnchorView(null);
        }

        videoView.setOnPreparedListener(null);

        super.onDestroy();
    }

    /**
     * Converts a pin index to milliseconds: index 3 with an interval of 250 gives 750 ms; the
     * double product is truncated.
     */
    private int getPinMillis(boolean left) {
        return Double.valueOf((left ? rangeBar.getLeftIndex() : rangeBar.getRightIndex())
                * rangeBar.getTickInterval()).intValue();
    }

    private void seekToPin(int millis, boolean left) {
        videoView.seekTo(millis);
        String dateString = TimeUtils.formatDuration(millis, TimeUnit.MILLISECONDS);

        if (left) {
            from.setText(dateString);

            videoView.setStartMillis(millis);
        } else {
            to.setText(dateString);

            videoView.setStopMillis(millis);
        }

        updateDurationLabel();

        // mediaController is set here, because range bar changes are listened to only after
        // setupPlayer has run and the video is prepared.
        if (!mediaController.isShowing()) {
            mediaController.show();
        }
    }

    private void updateDurationLabel() {
        // The span is the index difference times the interval, e.g. indices 2 and 10 at 500 ms
        // give 4000 ms.
        Double millis = (rangeBar.getRightIndex() - rangeBar.getLeftIndex())
                * rangeBar.getTickInterval();

        duration.setText(
                TimeUtils.getReadableDuration(millis.longValue(), TimeUnit.MILLISECONDS));
    }

    private void setupPlayer() {
        mediaController = new MediaController(this);

        videoView.setMediaController(mediaController);
        mediaController.setAnchorView(videoView);
        // The listener is attached before the path is set so the preparation of this path reaches
        // onPrepared.
        videoView.setOnPreparedListener(this);
        videoView.setVideoPath(video.getFile().getAbsolutePath());
        videoView.seekTo(1000);
        videoView.requestFocus();
    }

    private void setupRangeBar() {
        rangeBar.setTickStart(0f);

        // the range bar rejects tick values it cannot use
        try {
            rangeBar.setTickEnd(video.getDuration());
            // The interval from the presenter is at most one second and shrinks for very short
            // videos.
            rangeBar.setTickInterval(presenter.getTickInterval(video.getDuration()));
        } catch (IllegalArgumentException e) {
            String errorMessage = String.format(Locale.ENGLISH, "video duration=%d interval=%f",
                    video.getDuration(), rangeBar.getTickInterval());
            Timber.e(new RuntimeException(errorMessage, e));

            showDurationTooShort();
            return;
        }

        rangeBar.setOnRangeBarChangeListener(this);

        rangeBar.setPinRadius(60f);

        // Pin values are tick values, which run from 0 to the duration, so they are formatted as
        // milliseconds.
        rangeBar.setPinTextFormatter(value ->
                TimeUtils.formatDuration(Long.parseLong(value), TimeUnit.MILLISECONDS));

        // With no stored stop index the right pin goes to the last tick, so a fresh screen selects
        // the whole video.
        if (stopIndex == 0) {
            stopIndex = rangeBar.getTickCount() - 1;
        }

        rangeBar.setRangePinsByIndices(startIndex, stopIndex);
    }

    private void showDurationTooShort() {
        ToastUtils.showShortToast(this, R.string.duration_too_short_for_trim);

        finish();
    }
}
