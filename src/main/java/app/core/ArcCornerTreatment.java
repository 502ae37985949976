/*
 * Builds a corner path from an angle and a radius. It starts the path at (0, radius*angle) with
 * the arguments 180 and 90, then draws one straight line.
 */
package app.core;

import androidx.annotation.NonNull;

public final class ArcCornerTreatment extends CornerTreatmentBase {

    public final float sweepFactor = -1.0F;

    public ArcCornerTreatment() {
    }

    @Override
    public final void getCornerPath(float angle, float radius, @NonNull ShapePathBuilder path) {
        path.start(0.0F, radius * angle, 180.0F, 90.0F);

        // sin(90°) is 1 and sin(0°) is 0, so the line ends at (radius*angle, 0). For example,
        // radius 8 and angle 0.5 give (4, 0).
        float x = (float) (Math.sin(Math.toRadians(90.0F)) * radius * angle);
        float y = (float) (Math.sin(Math.toRadians(0.0F)) * radius * angle);

        path.lineTo(x, y);
    }

}
