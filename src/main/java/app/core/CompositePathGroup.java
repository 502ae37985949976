/*
 * Groups draw operations under one Matrix and replays them in list order on the same canvas,
 * passing paint, index and canvas through unchanged. Elements of children must be
 * ShadowPath.DrawOperation, or the loop throws ClassCastException.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

public final class CompositePathGroup extends ShadowPath.DrawOperation {
    public final List children;
    public final Matrix matrix;

    public CompositePathGroup(ArrayList arrayList, Matrix matrix2) {
        this.children = arrayList;
        this.matrix = matrix2;
    }

    @Override
    public final void draw(Matrix matrix2, PathPaint pathPaint, int i, Canvas canvas) {
        // Children are drawn with this group's own matrix, not the one passed in
        for (ShadowPath.DrawOperation operation : (List<ShadowPath.DrawOperation>) this.children) {
            operation.draw(this.matrix, pathPaint, i, canvas);
        }
    }
}
