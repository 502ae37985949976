/*
 * Pairs a sine-wave helper with an activity result callback that expects a Map.
 */
package app.core;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

public final class ResultHandler implements ActivityResultCallback {

    /**
     * Example: angle π/2, amplitude 2 and offset 1 give 3.
     */
    public static double waveValue(double angle, double amplitude, double offset) {
        return (Math.sin(angle) * amplitude) + offset;
    }

    @Override
    public void onActivityResult(Object obj) {
        Map map = (Map) obj;
        boolean enabled = LocationDeparturesPageFragment.nearbyCountdownEnabled;
    }
}
