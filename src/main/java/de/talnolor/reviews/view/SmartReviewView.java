/*
 * Shows an inline prompt that asks the user to rate the app, themed dark or light by a setting.
 * The constructor wraps the context in that theme, inflates the layout and wires the close and
 * positive buttons. Each button moves the view from the request state to the none state, notifies
 * the optional listener once, and dismisses the prompt through the shared DialogController. The
 * positive button also records a tracking event and opens the app's store page through the hosting
 * Activity.
 */
package de.talnolor.reviews.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;

import de.talnolor.android.R;
import de.talnolor.tracking.Webbug;
import de.talnolor.utils.AppUtils;

import app.core.AppSettings;
import app.core.DialogController;

public class SmartReviewView extends RelativeLayout {

    /**
     * The two states are distinct single-bit values (16 and 8); the positive click's switch
     * accepts only these and throws for any other value written into the public state field.
     */
    private static final int STATE_REQUEST_REVIEW = 1 << 4;
    private static final int STATE_NONE = 1 << 3;
    public int state = STATE_REQUEST_REVIEW;

    /** The visibility the hosting screen asks for; GONE keeps the view hidden whatever the rules say. */
    public int requestedVisibility = View.VISIBLE;

    public ImageButton mCloseButton;
    public Button mPositiveButton;

    public StateChangedListener stateListener;

    public DialogController reviewHelper;

    public SmartReviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // The themed wrapper is passed to super so that getContext() and the inflater below
        // resolve attributes from the chosen smart review style.
        super(new ThemedSmartReviewContext(context), attrs, 0);
        // Layout previews skip the DialogController lookup, which leaves reviewHelper null there.
        if (!isInEditMode()) {
            reviewHelper = DialogController.getInstance(getContext());
        }
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_smart_review, this, true);

        mPositiveButton = findViewById(R.id.button_smartreview_positive);
        mCloseButton = findViewById(R.id.button_smartreview_close);

        // Each button is wired only if the inflated layout contains it.
        if (mPositiveButton != null) {
            mPositiveButton.setOnClickListener(new PositiveButtonClickListener());
        }

        if (mCloseButton != null) {
            mCloseButton.setOnClickListener(new CloseButtonClickListener());
        }
    }

    public void setStateChangedListener(StateChangedListener stateListener) {
        this.stateListener = stateListener;
    }

    public static final class ThemedSmartReviewContext extends ContextThemeWrapper {
        public ThemedSmartReviewContext(Context base) {
            // A missing setting counts as true, so the dark style is the default.
            super(base, (AppSettings.instance.getBoolean("SMARTREVIEW_STYLE_DARK", true)) ? R.style.HaConTheme_DarkSmartReviewStyle : R.style.HaConTheme_LightSmartReviewStyle);
        }
    }

    public interface StateChangedListener {
        void onStateChanged();
    }

    public final class CloseButtonClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            // The state change and listener call happen only on the first move into STATE_NONE; a
            // repeated tap still dismisses the review.
            if (STATE_NONE != state) {
                state = STATE_NONE;
                if (stateListener != null) {
                    stateListener.onStateChanged();
                }
            }

            reviewHelper.dismissReview();
        }
    }

    public final class PositiveButtonClickListener implements View.OnClickListener {
        public final void onClick(View view) {
            switch (state) {
                // Once the prompt has finished, further taps on the positive button do nothing.
                case STATE_NONE:
                    break;
                case STATE_REQUEST_REVIEW:
                    Webbug.trackEvent("smartratings-willrate-pressed");
                    // walk up the context wrappers to find the hosting activity
                    Context context = getContext();
                    // getContext() returns the theme wrapper rather than the Activity, so the loop
                    // unwraps base contexts until an Activity appears or a non-wrapper ends the
                    // chain; if none is found the store is not opened, but the prompt is still
                    // closed.
                    Activity wrappedActivity = null;
                    while (context instanceof ContextWrapper) {
                        if (context instanceof Activity) {
                            wrappedActivity = (Activity) context;
                            break;
                        }
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                    if (wrappedActivity != null) {
                        AppUtils.openPlayStoreForApp(wrappedActivity, wrappedActivity.getPackageName(), true);
                    }
                    if (STATE_NONE != state) {
                        state = STATE_NONE;
                        if (stateListener != null) {
                            stateListener.onStateChanged();
                        }
                    }
                    reviewHelper.dismissReview();
                    break;
                default:
                    throw new IllegalArgumentException("Illegal value for state: " + state);
            }
        }
    }
}
