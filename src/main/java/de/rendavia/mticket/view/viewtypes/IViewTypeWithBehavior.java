package de.rendavia.mticket.view.viewtypes;

import de.rendavia.mticket.view.behavior.ViewTypeBehavior;

/**
 * A field whose clicks and JSON output can be handed to a {@link ViewTypeBehavior}.
 */
public interface IViewTypeWithBehavior {

    ViewTypeBehavior getBehavior();

    void setBehavior(ViewTypeBehavior behavior);
}
