/*
 * Turns vertical touch gestures into a slide offset between 0 and 1 for a panel, which grows as
 * the finger moves up, and settles the panel with an animation when the finger lifts. onTouchEvent
 * follows one pointer: a DOWN inside the drag view starts velocity tracking, a MOVE past the touch
 * slop starts a drag and then feeds dragBy, and UP or CANCEL picks a target with
 * computeSettleAnimator and starts it. Every offset change goes through applyOffset, which stores
 * slideOffset, moves the drag view to the callback's top for that offset and calls onPanelSlide.
 * The host is the DragCallback given to the constructor, and the methods cast it back to reach the
 * layout's geometry and notifications.
 */
package de.talnolor.slidinguppanel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.math.MathUtils;

public final class PanelDragHelper {

    public final int touchSlop;

    @NonNull
    public final PanelDragHost host;

    /**
     * Current position in [0, 1]; it is the start value of every settle animation and is written
     * only by applyOffset.
     */
    public float slideOffset = 0f;

    public final PointF downPoint = new PointF();
    public final PointF lastPoint = new PointF();
    /**
     * Non-null only between a DOWN inside the drag view and the matching release, where it is
     * recycled and cleared.
     */
    public VelocityTracker velocityTracker = null;
    public boolean isDragging = false;
    @Nullable
    public ValueAnimator settleAnimator;
    /**
     * The pointer being followed; INVALID_POINTER_ID means no gesture owned by this helper is
     * active.
     */
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;

    public boolean touchEnabled = true;

    @NonNull
    public final Interpolator interpolator;
    public long animationStartTime;
    public int initialTop;
    public int initialHeight;

    public PanelDragHelper(@NonNull Context ctx, @NonNull SlidingUpPanelLayout.DragCallback host, @Nullable Interpolator animationInterpolator) {
        ViewConfiguration configuration = ViewConfiguration.get(ctx);
        touchSlop = configuration.getScaledTouchSlop();
        this.host = host;
        interpolator = animationInterpolator == null ? new EaseOutQuintInterpolator() : animationInterpolator;
    }

    /**
     * Animates from the current slideOffset to end and applies each frame through applyOffset; the
     * caller must start the returned animator.
     */
    public ValueAnimator animateToOffset(float end) {
        final ValueAnimator animator = ValueAnimator.ofFloat(slideOffset, end);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                applyOffset(value);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator still calls onAnimationEnd after a cancel, so this flag keeps an
            // interrupted settle, such as one cancelled by a new DOWN, from reporting
            // onSlideSettled.
            private boolean cancelled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    ((SlidingUpPanelLayout.DragCallback) host).onSlideSettled(slideOffset);
                }
            }
        });
        return animator;
    }

    @Nullable
    public ValueAnimator computeSettleAnimator(float yVelocity) {
        SlidingUpPanelLayout.DragCallback callback = (SlidingUpPanelLayout.DragCallback) host;
        boolean flick = false;
        float endOffset = 0f;
        // A flick needs a speed above the callback's minimum fling velocity in either direction; a
        // negative velocity means upward movement.
        if (yVelocity < 0) {
            if (Math.abs(yVelocity) > callback.getMinFlingVelocity()) {
                flick = true;

            }
        }
        if (yVelocity > 0) {
            if (Math.abs(yVelocity) > callback.getMinFlingVelocity()) {
                flick = true;
            }
        }

        if (flick) {
            // The velocity is fast enough to trigger a direction. either up or down depending on
            // velocity direction (actual velocity is ignored).
            boolean up = yVelocity < 0;

            // An upward flick goes to the next stop above: fully open when already above the
            // anchor, otherwise the anchor. A downward flick goes to 0 when below the anchor,
            // otherwise to the anchor.
            if (up) {
                float pos = slideOffset;
                float anchor = callback.getAnchorPoint();
                if (pos > anchor) {
                    endOffset = 1f;
                } else {
                    endOffset = anchor;
                }
            } else {
                float pos = slideOffset;
                float anchor = callback.getAnchorPoint();
                if (pos < anchor) {
                    endOffset = 0f;
                } else {
                    endOffset = anchor;
                }
            }
        } else {
            // Without a flick the target stays 0 unless slideOffset is at least its distance to
            // the anchor; then the closer of the anchor and 1 wins. With anchor 0.5: offset 0.2
            // has distance 0.3 and settles at 0; 0.6 compares 0.1 with 0.4 and settles at the
            // anchor; 0.9 compares 0.4 with 0.1 and settles at 1.
            float center = Math.abs(slideOffset - callback.getAnchorPoint());
            float offset = 1f - slideOffset;
            if (!(slideOffset < center)) {
                if (center < offset) {
                    endOffset = callback.getAnchorPoint();

                } else {
                    endOffset = 1f;
                }
            }
        }
        // When the panel already sits on its target, no animator is made and the settle is
        // reported at once, so callers must handle a null result.
        if (endOffset == slideOffset) {
            callback.onSlideSettled(slideOffset);
            return null;
        }
        return animateToOffset(endOffset);
    }

    // this function should return the difference from the pre drag distance.
    public int dragBy(float dy) {
        SlidingUpPanelLayout.DragCallback callback = (SlidingUpPanelLayout.DragCallback) host;
        int slideRange = callback.getSlideRange();
        // A downward finger move (positive dy) lowers the offset: with a slide range of 400 px, dy
        // = 40 gives -0.1. A zero range turns the move into a no-op, and the clamp keeps the
        // offset within [0, 1].
        float offset = slideRange > 0
                ? -dy / slideRange
                : 0;
        float newPosition = MathUtils.clamp(slideOffset + offset, 0, 1);
        int pre = callback.getDragBottom().getTop();
        applyOffset(newPosition);
        // Measured after applyOffset so that clamping and the callback's top mapping show up in
        // the returned pixel change.
        return callback.getDragBottom().getTop() - pre;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();

        PointF downPoint = this.downPoint;
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP: {
                // Lifting a secondary pointer is ignored; only the followed pointer ends the
                // gesture.
                if (action == MotionEvent.ACTION_POINTER_UP && event.getPointerId(event.getActionIndex()) != activePointerId) {
                    break;
                }
                if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
                    break;
                }
                // The event counts as consumed only when a drag was under way; a tap that never
                // passed the slop returns false.
                boolean ret = isDragging;
                if (isDragging) {
                    // Velocity is computed in pixels per second to compare with the minimum fling
                    // velocity.
                    velocityTracker.computeCurrentVelocity(1000);
                    settleAnimator = computeSettleAnimator(velocityTracker.getYVelocity(activePointerId));
                    if (settleAnimator != null) {
                        settleAnimator.start();
                    }
                    isDragging = false;
                }
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                return ret;
            }
            case MotionEvent.ACTION_DOWN: {
                SlidingUpPanelLayout.DragCallback callback = (SlidingUpPanelLayout.DragCallback) host;
                // Raw screen coordinates are used for the hit tests, while downPoint below stores
                // view-relative coordinates for the slop check.
                float x = event.getRawX();
                float y = event.getRawY();
                // Disambiguate between scrolled views and the drag view.
                boolean inDragView = false;
                int[] viewBounds = new int[2];
                // A touch on the scrolling child is left to it; only a point outside it and inside
                // the root view counts as a drag.
                if (callback.getScrollingChild() == null
                        || !SlidingUpPanelLayout.DragCallback.isPointInView(callback.getScrollingChild(), x, y, viewBounds)) {
                    inDragView = SlidingUpPanelLayout.DragCallback.isPointInView(callback.getRootView(), x, y, viewBounds);
                }
                if (inDragView) {
                    // Touching down stops any settle animation, so the panel can be caught
                    // mid-flight.
                    if (settleAnimator != null) {
                        settleAnimator.cancel();
                        settleAnimator = null;
                    }
                    activePointerId = event.getPointerId(0);
                    downPoint.set(event.getX(), event.getY());
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // MOVE events of a gesture that did not start inside the drag view are not
                // handled.
                if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
                    return false;
                }
                velocityTracker.addMovement(event);

                int index = event.findPointerIndex(activePointerId);
                final float y = event.getY(index);
                if (isDragging) {
                    // Deltas come from the last handled point rather than the down point, so each
                    // move applies only the new distance.
                    dragBy(y - lastPoint.y);
                    lastPoint.set(event.getX(index), event.getY(index));
                    return true;
                } else {
                    // Vertical travel past the touch slop turns the gesture into a drag, and
                    // horizontal travel is ignored; the drag starts from the current point so the
                    // slop distance itself does not move the panel.
                    if (Math.abs(y - downPoint.y) > touchSlop) {
                        isDragging = true;
                        ((SlidingUpPanelLayout.DragCallback) host).onDragStarted();
                        lastPoint.set(event.getX(index), event.getY(index));
                        return true;
                    }
                }
                break;
            }
        }
        return false;
    }

    public void applyOffset(float slideOffset) {
        SlidingUpPanelLayout.DragCallback callback = (SlidingUpPanelLayout.DragCallback) host;
        this.slideOffset = slideOffset;
        int dragTop = callback.getTopForOffset(slideOffset);
        View dragView = callback.getDragBottom();
        // offsetTopAndBottom shifts by a delta, so the current top is subtracted to land exactly
        // on dragTop.
        dragView.offsetTopAndBottom(dragTop - dragView.getTop());
        // lets the layout resize its content, move attached views and notify slide listeners
        callback.onPanelSlide();
    }

    public static final class EaseOutQuintInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float input) {
            // Computes (t - 1)^5 + 1, which maps 0 to 0 and 1 to 1 and rises fast early on: t =
            // 0.5 gives 0.96875.
            input -= 1;
            return input * input * input * input * input + 1;
        }
    }

    public interface PanelDragHost {

    }
}
