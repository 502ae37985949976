package app.core;

import androidx.activity.BackEventCompat;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * Interface for callback methods for when a predictive back gesture is handled for
 * a view of interest. Used to generate the animation seeking events (back progress) and perform
 * the post-gesture action, e.g: simulate a button press, perform view hierarchy change (dismissing
 * backdrop) etc.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface BackCallback {
    /**
     * Called when a back gesture has started. This should show the first frame of the predictive
     * animation.
     *
     * @param backEvent information about from where the gesture started (touch point)
     */
    void onBackStarted(@NonNull BackEventCompat backEvent);

    /**
     * Called when back gesture has been dragged. This will trigger the seek in the predictive
     * back animation.
     *
     * @param backEvent information about current progress, swipe edge etc.
     */
    void onBackProgressed(@NonNull BackEventCompat backEvent);

    /**
     * Called when a predictive back gesture is finished successfully (the user has released their
     * touch) and the intercepted action should be performed. This should perform the UI change
     * (e.g: dismissed the backdrop) and finish the predictive animation.
     */
    void onBackInvoked();

    /**
     * Called when the gesture is cancelled. This should return the view hierarchy back to the
     * state before the backdrop was shown and reset the predictive animation by seeking
     * it to 0 and calling finish on the animation.
     */
    void onBackCancelled();
}
