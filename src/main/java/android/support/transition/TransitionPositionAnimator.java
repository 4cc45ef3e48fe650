/*
 * Builds the translation animator that moves a view from a start offset to an end offset during a
 * transition. If an interrupted earlier run left the view's last on-screen position as a tag on
 * the start view, the start translation is recomputed from it so the motion resumes there. The
 * listener removes that tag when created and writes the live position back on cancel. It restores
 * the view's original translation on end or pause and reapplies the paused values on resume.
 */
package android.support.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.view.View;

class TransitionPositionAnimator {
    TransitionPositionAnimator() {
    }

    static Animator createAnimator(View view, TransitionValues startValues, int startViewX, int startViewY, float tx, float ty, float endX, float endY, TimeInterpolator interpolator) {
        float originalTx = view.getTranslationX();
        float originalTy = view.getTranslationY();
        int[] position = (int[]) startValues.view.getTag(R.id.transition_position);
        if (position != null) {
            // Example: a saved position of 120, startViewX 100 and an original translation of 5
            // give tx = 25.
            tx = ((float) (position[0] - startViewX)) + originalTx;
            ty = ((float) (position[1] - startViewY)) + originalTy;
        }
        // The absolute start position is the layout position plus any translation beyond the
        // original.
        int startX = startViewX + Math.round(tx - originalTx);
        int startY = startViewY + Math.round(ty - originalTy);
        view.setTranslationX(tx);
        view.setTranslationY(ty);
        // The translation is applied before this check, so the view shows its start state even
        // when null is returned and no animator runs.
        if (tx == endX && ty == endY) {
            return null;
        }
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat(View.TRANSLATION_X, new float[]{tx, endX}), PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, new float[]{ty, endY})});
        PositionListener positionListener = new PositionListener(view, startValues.view, startX, startY, originalTx, originalTy);
        anim.addListener(positionListener);
        AnimatorUtils.addPauseListener(anim, positionListener);
        anim.setInterpolator(interpolator);
        return anim;
    }

    private static class PositionListener extends AnimatorListenerAdapter {
        private final int offsetX;
        private final int offsetY;
        private float pauseTranslationX;
        private float pauseTranslationY;
        private final float endTranslationX;
        private final float endTranslationY;
        private int[] transitionPosition;
        private final View view;
        private final View endView;

        private PositionListener(View view, View endView, int startX, int startY, float endTranslationX, float endTranslationY) {
            this.view = view;
            this.endView = endView;
            // The view's translation is already tx here, so offset plus a later translation gives
            // the on-screen position.
            this.offsetX = startX - Math.round(this.view.getTranslationX());
            this.offsetY = startY - Math.round(this.view.getTranslationY());
            this.endTranslationX = endTranslationX;
            this.endTranslationY = endTranslationY;
            // The tag is taken and removed so a finished run leaves no stale position; the array
            // is reused on cancel.
            this.transitionPosition = (int[]) endView.getTag(R.id.transition_position);
            if (this.transitionPosition != null) {
                endView.setTag(R.id.transition_position, null);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            if (this.transitionPosition == null) {
                this.transitionPosition = new int[2];
            }
            this.transitionPosition[0] = Math.round(((float) this.offsetX) + this.view.getTranslationX());
            this.transitionPosition[1] = Math.round(((float) this.offsetY) + this.view.getTranslationY());
            this.endView.setTag(R.id.transition_position, this.transitionPosition);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Puts back the translation the view had before createAnimator changed it.
            this.view.setTranslationX(this.endTranslationX);
            this.view.setTranslationY(this.endTranslationY);
        }

        @Override
        public void onAnimationPause(Animator animation) {
            // Saves the live translation and shows the original one; onAnimationResume restores
            // the saved values.
            this.pauseTranslationX = this.view.getTranslationX();
            this.pauseTranslationY = this.view.getTranslationY();
            this.view.setTranslationX(this.endTranslationX);
            this.view.setTranslationY(this.endTranslationY);
        }

        @Override
        public void onAnimationResume(Animator animation) {
            this.view.setTranslationX(this.pauseTranslationX);
            this.view.setTranslationY(this.pauseTranslationY);
        }
    }
}
