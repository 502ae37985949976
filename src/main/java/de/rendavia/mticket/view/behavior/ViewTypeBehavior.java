package de.rendavia.mticket.view.behavior;

import com.google.gson.JsonObject;

import de.rendavia.mticket.view.viewtypes.ViewType;

/**
 * What a field with a behavior does on a click and what it writes into the request JSON, in place
 * of the field's own handling.
 */
public interface ViewTypeBehavior {

    void onClick(ViewType viewType);

    void putJsonValue(ViewType viewType, JsonObject json, boolean ignoreLocalErrors, boolean saveFavourites);
}
