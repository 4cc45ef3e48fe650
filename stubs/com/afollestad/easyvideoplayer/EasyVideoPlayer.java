/*
 * Replacement for EasyVideoPlayer (not served here): a FrameLayout that plays a video Uri with a
 * MediaPlayer on a TextureView, fitted and centred, with a seek bar at the bottom. A tap on the
 * video toggles play and pause. setSource prepares the player at once (the picture follows when
 * the surface is ready); with auto play on, playback starts when prepared. Prepared, started,
 * paused, completed and failed are reported to the callback. The player is released when the
 * view is detached.
 */
package com.afollestad.easyvideoplayer;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import java.io.IOException;

public class EasyVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    private final TextureView textureView;
    private final SeekBar seekBar;
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                seekBar.setProgress(getCurrentPosition());
                postDelayed(this, 100);
            }
        }
    };
    private MediaPlayer player;
    private Surface surface;
    private EasyVideoCallback callback;
    private boolean autoPlay;
    private boolean prepared;

    public EasyVideoPlayer(Context context) {
        this(context, null);
    }

    public EasyVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setOnClickListener(v -> {
            if (isPlaying()) {
                pause();
            } else {
                start();
            }
        });
    }

    public void setCallback(EasyVideoCallback callback) {
        this.callback = callback;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Drops any earlier source and prepares this one.
     */
    public void setSource(Uri source) {
        release();
        // Unlike the library, this stub never reports a preparing or buffering event to the
        // callback. Only prepared, started, paused, completed and error are sent.
        player = new MediaPlayer();
        player.setSurface(surface);
        player.setOnPreparedListener(mp -> {
            prepared = true;
            seekBar.setMax(mp.getDuration());
            fitVideo();
            if (callback != null) {
                callback.onPrepared(this);
            }
            if (autoPlay) {
                start();
            }
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> fitVideo());
        player.setOnCompletionListener(mp -> {
            seekBar.setProgress(seekBar.getMax());
            if (callback != null) {
                callback.onCompletion(this);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            error(new Exception("MediaPlayer error what=" + what + " extra=" + extra));
            return true;
        });
        try {
            player.setDataSource(getContext(), source);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            error(e);
        }
    }

    private void error(Exception e) {
        if (callback != null) {
            callback.onError(this, e);
        }
    }

    public void start() {
        if (prepared) {
            player.start();
            post(progressUpdater);
            if (callback != null) {
                callback.onStarted(this);
            }
        }
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
            if (callback != null) {
                callback.onPaused(this);
            }
        }
    }

    public void seekTo(int millis) {
        if (prepared) {
            player.seekTo(millis);
            seekBar.setProgress(millis);
        }
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    /**
     * Before the player is prepared this stub returns 0. The library returns -1 when it has no
     * player.
     */
    public int getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    public void release() {
        removeCallbacks(progressUpdater);
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /** Scales the texture so the whole video shows, centred, at its own aspect ratio. */
    private void fitVideo() {
        if (player == null || player.getVideoWidth() == 0 || getWidth() == 0) {
            return;
        }
        float videoWidth = player.getVideoWidth();
        float videoHeight = player.getVideoHeight();
        float scale = Math.min(getWidth() / videoWidth, getHeight() / videoHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(videoWidth * scale / getWidth(), videoHeight * scale / getHeight(), getWidth() / 2f, getHeight() / 2f);
        textureView.setTransform(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitVideo();
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        fitVideo();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) {
            player.setSurface(null);
        }
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
