/*
 * Turns bearing updates into arrow rotation. Each update sets the arrow's orientation from the
 * second value and ignores the first. While the arrow is not shown, it also posts a
 * ViewPostRunnable of kind 1 to the arrow.
 */
package app.core;

import de.talnolor.positioning.BearingProvider;
import de.talnolor.ui.view.ArrowView;

public final class ArrowBearingListener implements BearingProvider.BearingChangeListener {
    public final ArrowView arrowView;

    public ArrowBearingListener(ArrowView arrowView) {
        this.arrowView = arrowView;
    }

    @Override
    public final void onBearingChanged(final float f, final float f2) {
        ArrowView arrowView = this.arrowView;
        if (!arrowView.isShown()) {
            arrowView.post(new ViewPostRunnable(1, arrowView));
        }
        arrowView.setOrientation(f2);
    }
}
