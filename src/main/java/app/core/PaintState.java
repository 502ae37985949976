/*
 * Holds a Paint together with a color, stroke width and alpha as mutable drawing state.
 */
package app.core;

import android.graphics.Paint;

public final class PaintState implements DrawingState {
    public Paint paint;
    
    public int color;
    
    public float strokeWidth;
    
    public float alpha;
}
