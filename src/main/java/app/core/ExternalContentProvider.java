package app.core;

import de.talnolor.data.Connection;
import de.talnolor.data.ExternalContentObject;
import de.talnolor.data.Location;

/**
 * Contract for turning an external content object, a connection and a location into an action item
 * that has a label, a text and an execute step.
 */
public interface ExternalContentProvider {

    ContentActionItem createAction(ExternalContentObject item, Connection connection, Location location);

    interface ContentActionItem {

        String getLabel();

        String getText();

        void execute();
    }
}
