/*
 * Connection request resolver that checks the request before and after the shared location
 * resolving flow. startResolving rejects a request that lacks a start (or journey) or a target (or
 * time), fills a missing start or target from a connection loaded for the request's time, then
 * hands over to the base class. notifyFinished blocks requests in which two neighbouring stops
 * share a name and otherwise lets the base class finish.
 */
package app.core;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;

import de.talnolor.data.Connection;
import de.talnolor.data.Location;

public final class ResultScreenActions
        extends LocationResolveFlow {

    public ResultScreenActions(ComponentActivity componentActivity, @NonNull ScreenFragment activityIntentFactory, FragmentNavigation talnolorViewNavigation, @NonNull ActivityResultLauncher resultProcessor, RequestParams3 resultHolder, LocationResolveFlow.ResolveCallback callback) {
        super(componentActivity, activityIntentFactory, talnolorViewNavigation, resultProcessor, resultHolder, callback);
    }

    @Override
    public final void notifyFinished() {
        RequestParams resultHolder = this.resultHolder;
        boolean error = false;
        // The start name only counts when no journey is set; otherwise the comparison starts from
        // the empty string.
        String last = (resultHolder.getJourney() != null || resultHolder.startLocation == null) ? "" : resultHolder.startLocation.getName();

        for (int i = 0; i < ((RequestParams3) resultHolder).viaLocations.length; ++i) {
            Location nextVia = ((RequestParams3) resultHolder).viaLocations[i];
            // Null via slots are skipped, so start "A" with vias [null, "A"] still counts as a
            // repeat.
            if (nextVia != null) {
                if (last.equals(nextVia.getName())) {
                    error = true;
                }

                last = nextVia.getName();
            }
        }

        // The target is compared with the last named stop, so start "A" with no vias and target
        // "A" fails as equivalent.
        if (((RequestParams3) resultHolder).getTarget() != null && last.equals(((RequestParams3) resultHolder).getTarget().getName())) {
            error = true;
        }

        if (error) {
            this.callback.onResolveFailed(this.resultHolder, ErrorReason.INPUT_EQUIVALENT, null);
        } else {
            super.notifyFinished();
        }
    }

    @Override
    public final void startResolving() {
        RequestParams resultHolder = this.resultHolder;
        // The checks run from most to least missing, so a request with nothing set gets only
        // INPUT_INCOMPLETE_START_TARGET; a set time stands in for a target here.
        if (resultHolder.startLocation == null && resultHolder.getJourney() == null && ((RequestParams3) resultHolder).getTarget() == null && ((RequestParams3) resultHolder).time == null) {
            this.callback.onResolveFailed(this.resultHolder, ErrorReason.INPUT_INCOMPLETE_START_TARGET, null);
            return;
        } else if (resultHolder.startLocation == null && resultHolder.getJourney() == null) {
            this.callback.onResolveFailed(this.resultHolder, ErrorReason.INPUT_INCOMPLETE_START, null);
            return;
        } else if (((RequestParams3) resultHolder).getTarget() == null && ((RequestParams3) resultHolder).time == null) {
            this.callback.onResolveFailed(this.resultHolder, ErrorReason.INPUT_INCOMPLETE_TARGET, null);
            return;
        }

        // Fill in a missing start or target from the connection the request already refers to.
        Connection connection = null;
        // For example, with start set, target null and time set, a connection is loaded and its
        // arrival stop becomes the target.
        if ((resultHolder.startLocation == null || ((RequestParams3) resultHolder).getTarget() == null) && ((RequestParams3) resultHolder).time != null) {
            try {
                connection = ConnectionLoader.load(this.activity.getApplicationContext(), (RequestParams3) resultHolder);
            } catch (Throwable e) {
                this.callback.onResolveFailed(this.resultHolder, ErrorReason.INPUT_INCOMPLETE, null);
                return;
            }

            if (connection != null) {
                if (resultHolder.startLocation == null) {
                    resultHolder.startLocation = connection.getDepartureStop().getLocation();
                }

                if (((RequestParams3) resultHolder).getTarget() == null) {
                    ((RequestParams3) resultHolder).setTarget(connection.getArrivalStop().getLocation());
                }
            }
        }

        super.startResolving();
    }
}
