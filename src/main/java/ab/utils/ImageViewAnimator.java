/*
 * Zooms a thumbnail ImageView into a larger ImageView and back. zoom loads the image at path with
 * Glide; when it is ready, the target view takes the drawable and animates its position and scale
 * from the thumbnail's on-screen bounds to the container's bounds, and a click on the target
 * animates it back and hides it. currentAnimator holds the running animation so a new zoom, a
 * click or destroy can cancel it first, and its listeners clear it when the animation ends or is
 * cancelled.
 */
package ab.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class ImageViewAnimator {

    @Nullable
    private AnimatorSet currentAnimator;

    public void zoom(final ImageView from, final String path, final ImageView to, final ViewGroup toContainer) {

        final Context context = from.getContext();
        Glide.with(context)
                .load(path)
                .into(new SimpleTarget<GlideDrawable>() {

                    @Override
                    public void onResourceReady(GlideDrawable drawable,
                                                GlideAnimation<? super GlideDrawable> glideAnimation) {

                        // Cancelling first stops a still-running animation, whose cancel listener
                        // also clears currentAnimator, before the new zoom starts.
                        if (currentAnimator != null) {
                            currentAnimator.cancel();
                        }

                        to.setImageDrawable(drawable);

                        final Rect startBounds = new Rect();
                        final Rect finalBounds = new Rect();
                        final Point globalOffset = new Point();

                        // Both rectangles are taken in screen coordinates and then shifted by the
                        // container's global offset, so they are expressed relative to the
                        // container's visible top-left corner.
                        from.getGlobalVisibleRect(startBounds);
                        toContainer.getGlobalVisibleRect(finalBounds, globalOffset);
                        startBounds.offset(-globalOffset.x, -globalOffset.y);
                        finalBounds.offset(-globalOffset.x, -globalOffset.y);
                        float startScale;

                        // The start rectangle is widened or heightened about its center to the
                        // final aspect ratio, so one uniform scale fits both. For a 100x100
                        // thumbnail and a 400x200 container, ratio 2 > 1, so startScale = 100 /
                        // 200 = 0.5, startWidth = 200 and deltaWidth = 50, making the start bounds
                        // 200x100. Rect fields are int, so the compound assignments truncate the
                        // float deltas.
                        if ((float) finalBounds.width() / finalBounds.height()
                                > (float) startBounds.width() / startBounds.height()) {
                            startScale = (float) startBounds.height() / finalBounds.height();
                            float startWidth = startScale * finalBounds.width();
                            float deltaWidth = (startWidth - startBounds.width()) / 2;
                            startBounds.left -= deltaWidth;
                            startBounds.right += deltaWidth;
                        } else {
                            startScale = (float) startBounds.width() / finalBounds.width();
                            float startHeight = startScale * finalBounds.height();
                            float deltaHeight = (startHeight - startBounds.height()) / 2;
                            startBounds.top -= deltaHeight;
                            startBounds.bottom += deltaHeight;
                        }

                        // Alpha hides the thumbnail while keeping its layout space, and a top-left
                        // pivot makes the scale grow from the point the X and Y animations move.
                        from.setAlpha(0f);
                        to.setVisibility(View.VISIBLE);
                        to.setPivotX(0f);
                        to.setPivotY(0f);

                        // Copied into a final local so the click listener below can use it for the
                        // zoom-out.
                        final float scale = startScale;

                        AnimatorSet set = new AnimatorSet();
                        set.play(ObjectAnimator.ofFloat(to, View.X, startBounds.left, finalBounds.left))
                                .with(ObjectAnimator.ofFloat(to, View.Y, startBounds.top, finalBounds.top))
                                .with(ObjectAnimator.ofFloat(to, View.SCALE_X, startScale, 1f))
                                .with(ObjectAnimator.ofFloat(to, View.SCALE_Y, startScale, 1f));
                        final int duration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
                        set.setDuration(duration);
                        set.setInterpolator(new DecelerateInterpolator());
                        set.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                currentAnimator = null;
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                currentAnimator = null;
                            }
                        });
                        set.start();
                        currentAnimator = set;

                        // Each zoom replaces the target's click listener, and the zoom-out uses
                        // the startBounds and scale captured by this zoom.
                        to.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (currentAnimator != null) {
                                    currentAnimator.cancel();
                                }

                                AnimatorSet set = new AnimatorSet();
                                // Each ObjectAnimator here has only an end value, so it starts
                                // from the current property value; a zoom-out begun mid-zoom
                                // therefore reverses from where the image is.
                                set.play(ObjectAnimator
                                        .ofFloat(to, View.X, startBounds.left))
                                        .with(ObjectAnimator
                                                .ofFloat(to,
                                                        View.Y, startBounds.top))
                                        .with(ObjectAnimator
                                                .ofFloat(to,
                                                        View.SCALE_X, scale))
                                        .with(ObjectAnimator
                                                .ofFloat(to,
                                                        View.SCALE_Y, scale));
                                set.setDuration(duration);
                                set.setInterpolator(new DecelerateInterpolator());
                                // On both end and cancel the thumbnail is shown again and the
                                // target hidden, so an interrupted zoom-out still leaves the views
                                // restored.
                                set.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        from.setAlpha(1f);
                                        to.setVisibility(View.GONE);
                                        currentAnimator = null;
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {
                                        from.setAlpha(1f);
                                        to.setVisibility(View.GONE);
                                        currentAnimator = null;
                                    }
                                });
                                set.start();
                                currentAnimator = set;
                            }
                        });

                    }
                });
    }

    /**
     * Cancels the running animation, if any, which fires its cancel listener and clears
     * currentAnimator.
     */
    public void destroy() {
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
    }

}
