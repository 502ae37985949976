package app.core;

import android.view.View;

import de.talnolor.reviews.view.SmartReviewView;
import de.talnolor.ui.planner.screen.ConnectionRequestScreen;
import de.talnolor.utils.AppUtils;

public final class SmartReviewVisibility implements SmartReviewView.StateChangedListener {
    public final SmartReviewView view;

    public SmartReviewVisibility(SmartReviewView smartReviewView) {
        view = smartReviewView;
    }

    public final void onStateChanged() {
        SmartReviewView smartReviewView = this.view;
        int i = ConnectionRequestScreen.DEFAULT_ZERO;
        // A missing SMARTREVIEW_AS_DIALOG setting counts as false, and the null check on the
        // database keeps isMet from seeing null.
        DialogController reviewHelper = smartReviewView.reviewHelper;
        // Shown only when reviews are not shown as dialog, the device qualifies and the view is not gone
        smartReviewView.setVisibility((!AppSettings.config.getBoolean("SMARTREVIEW_AS_DIALOG", false)
                && AppUtils.isPlayStoreAvailable(reviewHelper.getContext())
                && reviewHelper.getDatabase() != null
                && reviewHelper.getRules().isFulfilled(reviewHelper.getDatabase())
                && smartReviewView.state != 8) ? View.VISIBLE : View.GONE);
    }
}
