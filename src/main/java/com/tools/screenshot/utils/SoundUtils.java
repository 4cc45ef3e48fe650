/*
 * Plays a raw sound resource once on the music stream and releases its player afterwards.
 */
package com.tools.screenshot.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import timber.log.Timber;

public final class SoundUtils {

    /**
     * A null context or an unloadable resource only logs. The player is released when playback
     * completes or fails.
     */
    public static void playSound(Context context, int resId) {
        MediaPlayer mediaPlayer;
        // `MediaPlayer.create` returns an already-prepared player, or null when the resource
        // cannot be loaded, so `start` can follow directly.
        mediaPlayer = context != null ? MediaPlayer.create(context, resId) : null;
        if (context != null && mediaPlayer != null) {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(false);
            // The listener is attached before `start` so even a very short sound still frees its
            // player on completion.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            try {
                mediaPlayer.start();
            } catch (Exception e) {
                String message = String.format("context=%s", context);
                // The context is wrapped into the logged exception's message to help trace which
                // caller failed.
                Timber.e(new RuntimeException(message, e));
                mediaPlayer.release();
            }
        } else {
            Timber.e("context=%s or media player=%s is null", context, mediaPlayer);
        }
    }

    private SoundUtils() {
    }
}
