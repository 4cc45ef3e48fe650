package com.tools.screenshot.player;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tools.screenshot.R;
import com.tools.screenshot.ui.common.ThemedActivity;
import com.tools.screenshot.utils.ToastUtils;

import timber.log.Timber;

/**
 * Plays the video at the intent's data Uri as soon as it is ready. If the player fails to set up,
 * the user is told and the screen closes.
 */
public class VideoPlayerActivity extends ThemedActivity implements PlayerErrorListener {

    @BindView(R.id.video_player)
    SafeEasyVideoPlayer easyVideoPlayer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);

        easyVideoPlayer.setErrorListener(this);
        easyVideoPlayer.setAutoPlay(true);
        easyVideoPlayer.setSource(getIntent().getData());
    }

    @Override
    protected void onPause() {
        super.onPause();
        easyVideoPlayer.pause();
    }

    @Override
    public void onSurfaceTextureAvailableFailed(@NonNull Throwable error) {
        Timber.e(error, "player failed for uri=%s", getIntent().getData());
        ToastUtils.showShortToast(this, R.string.video_load_failed);
        finish();
    }
}
