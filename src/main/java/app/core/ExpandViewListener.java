/*
 * Expand listener that adds or removes perl layers when an expandable holder's state changes.
 * Expanding inserts each non-null layer after the holder's anchor, collapsing deletes each one,
 * and a single update() call follows the pass.
 */
package app.core;

import de.talnolor.ui.view.ExpandView;
import de.talnolor.ui.view.perl.PerlLayer;
import de.talnolor.utils.PerlUpdater;

public final class ExpandViewListener implements ExpandView.OnExpandListener {
    public final ExpandablePerlHolder holder;

    public ExpandViewListener(ExpandablePerlHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onExpandedChanged(boolean isExpanded) {
        ExpandablePerlHolder perlHolder = this.holder;
        // Repeated calls with the same state do nothing.
        if (isExpanded != perlHolder.expanded) {
            PerlUpdater perlUpdater = perlHolder.perlUpdater;
            // Without an updater the call returns early and the expanded flag stays unchanged, so
            // a later call with the same state will still try again.
            if (perlUpdater != null) {
                perlHolder.expanded = isExpanded;
                int length = perlHolder.perls.length;
                while (true) {
                    // Walks the perls array from the last index down to 0, skipping null slots.
                    length--;
                    if (length >= 0) {
                        PerlLayer perlLayer = perlHolder.perls[length];
                        if (perlLayer != null) {
                            if (isExpanded) {
                                perlUpdater.insertPerlAfter(perlLayer, perlHolder.anchorPerl, perlHolder.perlContainer, length);
                            } else {
                                perlUpdater.deletePerl(perlLayer);
                            }
                        }
                    } else {
                        // Called once, after every layer has been inserted or deleted.
                        perlUpdater.update();
                        return;
                    }
                }
            }
        }
    }
}
