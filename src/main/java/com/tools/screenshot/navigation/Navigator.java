/*
 * Starts the merge screens and the video player using intents built by IntentFactory and
 * VideoPlayerIntentFactory. The merge methods go through private guards that skip the launch when
 * the intent is null or the context, activity or fragment is not usable, so a missing file or a
 * detached fragment does nothing. Results from the image merges come back to the given activity or
 * fragment under the supplied request code.
 */
package com.tools.screenshot.navigation;

import ab.utils.ActivityUtils;
import ab.utils.FragmentUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.tools.screenshot.domainmodel.Video;
import com.tools.screenshot.player.VideoPlayerIntentFactory;

import java.io.File;

public class Navigator {
    private final IntentFactory intentFactory;
    private final VideoPlayerIntentFactory playerIntentFactory;

    Navigator(IntentFactory intentFactory,
              VideoPlayerIntentFactory playerIntentFactory) {
        this.intentFactory = intentFactory;
        this.playerIntentFactory = playerIntentFactory;
    }

    public void mergeImage(Activity activity, File image, int reqCode) {
        startActivityForResultIfActive(activity, intentFactory.createMergeImageIntent(activity, image), reqCode);
    }

    public void mergeVideo(Context context, Video video) {
        startIntent(context, intentFactory.createMergeVideoIntent(context, video));
    }

    public void mergeImages(Fragment fragment, File[] files, int reqCode) {
        // A null fragment returns early, because fragment.getActivity() would otherwise be called
        // on null.
        if (fragment != null)
            startFragmentForResult(fragment, intentFactory.createMergeImagesIntent(fragment.getActivity(), files), reqCode);
    }

    public void play(Context context, Video video) {
        context.startActivity(playerIntentFactory.play(context, video));
    }

    private void startIntent(Context context, Intent intent) {
        if (context != null && intent != null) {
            context.startActivity(intent);
        }
    }

    private void startActivityForResultIfActive(Activity activity, Intent intent, int reqCode) {
        if (ActivityUtils.isActive(activity) && intent != null) {
            activity.startActivityForResult(intent, reqCode);
        }
    }

    private void startFragmentForResult(Fragment fragment, Intent intent, int reqCode) {
        // Starting from the fragment routes the result to the fragment's onActivityResult rather
        // than the host activity's.
        if (FragmentUtils.isAttached(fragment) && intent != null) {
            fragment.startActivityForResult(intent, reqCode);
        }
    }
}
