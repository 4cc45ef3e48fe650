/*
 * Stand-in for EasyVideoPlayer's callback (not served here): what the player reports.
 */
package com.afollestad.easyvideoplayer;

public interface EasyVideoCallback {

    void onPrepared(EasyVideoPlayer player);

    void onStarted(EasyVideoPlayer player);

    void onPaused(EasyVideoPlayer player);

    void onCompletion(EasyVideoPlayer player);

    void onError(EasyVideoPlayer player, Exception e);
}
