/*
 * Measure transform that turns a FixedMeasure into a LimitedMeasure of the same size and returns
 * any other measure unchanged.
 */
package app.core;

import com.google.android.material.carousel.MaskableFrameLayout;

public final class CarouselShapeFactory implements ShapeModel.MeasureTransform {
    @Override
    public RectMeasure apply(RectMeasure measure) {
        int ignored = MaskableFrameLayout.b;
        if (measure instanceof FixedMeasure) {
            return new LimitedMeasure(((FixedMeasure) measure).size);
        } else {
            return measure;
        }
    }
}
