/*
 * Drives animated zooms and single-axis scroll moves on a PDFView with a ValueAnimator held in one
 * field, plus an OverScroller built from the view's context. startAnimation first resets through
 * stopAnimation, then animates the zoom level from one value to another over 400 ms. Each frame
 * goes to zoomCenteredTo, and pages reload when the animation ends. The two scroll listener
 * classes each move the view along one axis per frame, keep the other offset, and reload pages on
 * cancel or end. stopAnimation is the shared reset point: it cancels and drops the animator,
 * clears the animating flag and stops the scroller.
 */
package app.pdf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import com.github.barteksc.pdfviewer.PDFView;

public class AnimationManager {

    public PDFView pdfView;

    /**
     * The animator in the field, or null after stopAnimation. Each startAnimation replaces it.
     */
    public ValueAnimator animator;

    public OverScroller scroller;

    public AnimationManager(PDFView pdfView) {
        this.pdfView = pdfView;
        // The scroller is built from the view's context, so pdfView must be non-null here.
        scroller = new OverScroller(pdfView.getContext());

    }

    /**
     * stopAnimation resets this to false.
     */
    public boolean animating = false;

    public class HorizontalScrollListener extends AnimatorListenerAdapter
            implements ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float xOffset = ((float) animation.getAnimatedValue());
            // The current y offset is passed back unchanged, so only x moves. loadPageByOffset
            // runs after every step, so page loading follows the new offset.
            pdfView.moveTo(xOffset, pdfView.getCurrentYOffset(), true);
            pdfView.loadPageByOffset();
        }

        /**
         * ValueAnimator delivers onAnimationEnd after onAnimationCancel, so a cancel runs loadPages()
         * twice.
         */
        @Override
        public void onAnimationCancel(Animator animation) {
            pdfView.loadPages();
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            pdfView.loadPages();
        }
    }

    public class VerticalScrollListener extends AnimatorListenerAdapter
            implements ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float yOffset = ((float) animation.getAnimatedValue());
            // The mirror of the horizontal case: x stays put and only the y offset animates.
            pdfView.moveTo(pdfView.getCurrentXOffset(), yOffset, true);
            pdfView.loadPageByOffset();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            pdfView.loadPages();
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            pdfView.loadPages();
        }
    }

    /**
     * Cancels any running animation first, so only one animator exists. It then animates from
     * zoomFrom to zoomTo. With zoomFrom 1 and zoomTo 2, each frame passes a value between 1 and 2 to zoomCenteredTo
     * with the fixed point (centerX, centerY).
     */
    public void startAnimation(float centerX, float centerY, float zoomFrom, float zoomTo) {
        stopAnimation();
        animator = ValueAnimator.ofFloat(zoomFrom, zoomTo);
        // DecelerateInterpolator moves the zoom quickly at first and slows it near zoomTo.
        animator.setInterpolator(new DecelerateInterpolator());
        ZoomAnimatorListener zoomAnimatorListener = new ZoomAnimatorListener(centerX, centerY);

        animator.addUpdateListener(zoomAnimatorListener);
        animator.addListener(zoomAnimatorListener);

        // The zoom runs for 400 ms.
        animator.setDuration(400);
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            // Cancelling the old animator fires its own listener callbacks before the field is
            // cleared.
            animator.cancel();
            animator = null;
        }
        animating = false;
        // forceFinished(true) stops any fling in the scroller, so a new zoom doesn't begin with a
        // fling under way.
        scroller.forceFinished(true);
    }

    /**
     * A cancel still reaches onAnimationEnd, so loadPages() and hiding the scroll handle also happen after
     * stopAnimation.
     */
    public class ZoomAnimatorListener
            implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

        public final float centerX;

        public final float centerY;

        public ZoomAnimatorListener(float centerX, float centerY) {
            this.centerX = centerX;
            this.centerY = centerY;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float scaleFactor = (float) animation.getAnimatedValue();
            // The animated value is the absolute zoom level, for example somewhere between 1 and
            // 2, not a step from the previous frame.
            pdfView.zoomCenteredTo(scaleFactor, new PointF(centerX, centerY));
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            pdfView.loadPages();
            if (pdfView.getScrollHandle() != null) {
                pdfView.getScrollHandle().hide();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}
