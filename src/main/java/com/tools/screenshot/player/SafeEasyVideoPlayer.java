/*
 * Wraps the library video player so that any exception thrown while its surface texture becomes
 * available is caught rather than propagated. The caught error is forwarded to an optional
 * PlayerErrorListener set through setErrorListener. If no listener is set, the error is swallowed
 * silently and the view keeps running. The listener may be replaced or cleared with null at any
 * time.
 */
package com.tools.screenshot.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.afollestad.easyvideoplayer.EasyVideoPlayer;

public class SafeEasyVideoPlayer extends EasyVideoPlayer {

    @Nullable
    private PlayerErrorListener errorListener;

    public SafeEasyVideoPlayer(Context context) {
        super(context);
    }

    public SafeEasyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeEasyVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setErrorListener(@Nullable PlayerErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * Catches Throwable, not just Exception, so errors raised by the library's surface setup also
     * end here; with no listener set they are dropped.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        try {
            super.onSurfaceTextureAvailable(surface, width, height);
        } catch (Throwable error) {
            if (this.errorListener != null) {
                errorListener.onSurfaceTextureAvailableFailed(error);
            }
        }

    }
}
